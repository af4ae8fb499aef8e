package cn.mitanor.catsup.presenter.sign;

//段子列表

public interface I_JokeListPersenter {
    /**
     * Both page and refresh are strings, unlike the int pages used elsewhere.
     */
    void jokeList(String page, String refresh);
}
