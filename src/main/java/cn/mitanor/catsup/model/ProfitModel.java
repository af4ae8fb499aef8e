/*
 * Pages the earnings by parentId, not userId; currentPage is an int that stays 0 until set.
 */
package cn.mitanor.catsup.model;

/**
 * 收益
 */
public class ProfitModel {
    private String parentId;
    private int currentPage;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
