package cn.mitanor.catsup.presenter.sign;

//投注明细接口

public interface I_DetailsPresenter {
    /**
     * Four positional strings. Callers must keep first through four in this order.
     */
    void details(String first, String second, String three, String four);
}
