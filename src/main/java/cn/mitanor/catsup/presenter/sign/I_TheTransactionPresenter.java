package cn.mitanor.catsup.presenter.sign;

//我的参赛交易

public interface I_TheTransactionPresenter {
    /**
     * page is a string here, while sunburnType is an int.
     */
    void theTransaction(String page, int sunburnType, String sunburnId);
}
