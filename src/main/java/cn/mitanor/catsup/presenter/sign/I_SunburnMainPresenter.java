package cn.mitanor.catsup.presenter.sign;

//晒豆页面

public interface I_SunburnMainPresenter {
    /**
     * currentPage comes before type here, and no user id is sent.
     */
    void sunburn(int currentPage, String type);
}
