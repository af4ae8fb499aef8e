/*
 * Pages the sessions a user took part in; type is a String, so the filter is passed as the text
 * "0", "1" or "2", and currentPage is 0 until set.
 */
package cn.mitanor.catsup.model;

/**
 * 我参与的期数, paged from 1; type "0" 全部, "1" 手里有, "2" 已揭晓
 */
public class TheTransactionMoedl {
    private String userId;
    private int currentPage;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
