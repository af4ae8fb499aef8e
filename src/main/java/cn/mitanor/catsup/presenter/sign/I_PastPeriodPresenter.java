package cn.mitanor.catsup.presenter.sign;

//竞猜结果页面获奖信息+往期回顾数据

public interface I_PastPeriodPresenter {
    /**
     * page is an int, while gameId and number stay strings.
     */
    void pastPeriod(String gameId, int page, String number);
}
