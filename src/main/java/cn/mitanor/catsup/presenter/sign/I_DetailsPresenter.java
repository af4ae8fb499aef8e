package cn.mitanor.catsup.presenter.sign;

//投注明细接口

public interface I_DetailsPresenter {
    /**
     * Four strings: the user's uuid, then the game way, the product and the issue.
     */
    void details(String uuid, String gameWayId, String productId, String issue);
}
