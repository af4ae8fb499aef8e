package cn.mitanor.catsup.presenter.sign;

//晒豆页面

public interface I_SunburnPresenter {
    /**
     * Same method name as I_SunburnMainPresenter, but keyed by type and keyword.
     */
    void sunburn(String type, int page, String keyword);
}
