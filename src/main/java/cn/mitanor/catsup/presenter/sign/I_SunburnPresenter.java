package cn.mitanor.catsup.presenter.sign;

//晒豆页面

public interface I_SunburnPresenter {
    /**
     * Same method name as I_SunburnMainPresenter, but with the user's uuid first.
     */
    void sunburn(String uuid, int currentPage, String type);
}
