/*
 * Selects one product's past sessions a page at a time, with the viewing userId alongside
 * productId; currentPage is an int that reads 0 until set, so the first page has to be chosen
 * explicitly.
 */
package cn.mitanor.catsup.model;

/**
 * 往期揭晓: a page of a product's announced sessions.
 */
public class PastPeriodModel {

    private String userId;
    private int currentPage;
    private String productId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
