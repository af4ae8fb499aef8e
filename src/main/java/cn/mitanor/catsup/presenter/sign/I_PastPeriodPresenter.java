package cn.mitanor.catsup.presenter.sign;

//竞猜结果页面获奖信息+往期回顾数据

public interface I_PastPeriodPresenter {
    /**
     * currentPage is an int, while userId and productId stay strings.
     */
    void pastPeriod(String userId, int currentPage, String productId);
}
