package cn.mitanor.catsup.presenter.sign;

//小游戏详情

public interface I_MainDetailsPresenter {
    /**
     * Looks up a single product by its string id.
     */
    void mainDetails(String productId);
}
