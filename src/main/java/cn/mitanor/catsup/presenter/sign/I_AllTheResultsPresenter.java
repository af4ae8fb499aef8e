package cn.mitanor.catsup.presenter.sign;

//全部返回结果

public interface I_AllTheResultsPresenter {
    /**
     * gameId and period are strings, and only page is an int.
     */
    void allTheResults(String userId, String gameId, String period, int page);
}
