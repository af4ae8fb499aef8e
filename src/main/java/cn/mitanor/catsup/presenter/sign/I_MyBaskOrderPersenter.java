package cn.mitanor.catsup.presenter.sign;

//我的晒单筛选

public interface I_MyBaskOrderPersenter {
    /**
     * userId picks the orders, and currentPage is an int.
     */
    void order(String userId, int currentPage);
}
