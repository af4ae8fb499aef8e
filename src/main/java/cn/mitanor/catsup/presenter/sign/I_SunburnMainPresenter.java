package cn.mitanor.catsup.presenter.sign;

//晒豆页面

public interface I_SunburnMainPresenter {
    /**
     * page comes before userId here, the reverse of the order in profit.
     */
    void sunburn(int page, String userId);
}
