package cn.mitanor.catsup.presenter.sign;

//往期回顾

public interface I_BeforePersenter {
    /**
     * Paged by an int page for the given user.
     */
    void before(String userId, int page);
}
