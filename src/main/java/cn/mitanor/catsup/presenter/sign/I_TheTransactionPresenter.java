package cn.mitanor.catsup.presenter.sign;

//我的参赛交易

public interface I_TheTransactionPresenter {
    /**
     * page is an int here, while userId and type are strings.
     */
    void theTransaction(String userId, int page, String type);
}
