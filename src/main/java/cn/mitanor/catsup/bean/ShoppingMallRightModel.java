/*
 * Bundles the filters of a session list query (a category id, a game way id, a page number and a
 * sort key) as plain fields with accessors.
 */
package cn.mitanor.catsup.bean;

/**
 * 各种商品: a category ("0" all), a game way, the page from 1 and the sort ("", "hot", "top" or "activity").
 */
public class ShoppingMallRightModel {
    private String productCategoryId;
    private String gameWayId;
    /**
     * An int that defaults to 0 when never set, one below the first page.
     */
    private int currentPage;
    private String sort;

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getGameWayId() {
        return gameWayId;
    }

    public void setGameWayId(String gameWayId) {
        this.gameWayId = gameWayId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
