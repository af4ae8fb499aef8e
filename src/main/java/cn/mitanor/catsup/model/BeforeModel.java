/*
 * Holds the two paging conditions, a productConfigId and an int currentPage. currentPage reads 0
 * until it is set.
 */
package cn.mitanor.catsup.model;

/**
 * 晒单拉取列表条件
 */
public class BeforeModel {

    private String productConfigId;
    private int currentPage;

    public String getProductConfigId() {
        return productConfigId;
    }

    public void setProductConfigId(String productConfigId) {
        this.productConfigId = productConfigId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
