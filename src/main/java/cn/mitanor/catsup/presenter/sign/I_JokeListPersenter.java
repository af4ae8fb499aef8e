package cn.mitanor.catsup.presenter.sign;

//段子列表

public interface I_JokeListPersenter {
    /**
     * Both currentPage and type are strings, unlike the int pages used elsewhere.
     */
    void jokeList(String currentPage, String type);
}
