package cn.mitanor.catsup.presenter.sign;

//往期回顾

public interface I_BeforePersenter {
    /**
     * Paged by an int currentPage for the given product configuration.
     */
    void before(String productConfigId, int currentPage);
}
