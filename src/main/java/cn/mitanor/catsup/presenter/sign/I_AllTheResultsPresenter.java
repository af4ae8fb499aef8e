package cn.mitanor.catsup.presenter.sign;

//全部返回结果

public interface I_AllTheResultsPresenter {
    /**
     * gameWayId, productId and issue are strings, and only currentPage is an int.
     */
    void allTheResults(String gameWayId, String productId, String issue, int currentPage);
}
