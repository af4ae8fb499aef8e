package cn.mitanor.catsup.presenter.sign;

//我的晒单筛选

public interface I_MyBaskOrderPersenter {
    /**
     * type filters the list, and page is an int.
     */
    void order(String type, int page);
}
