/*
 * Pages start at 1, while an unset int currentPage is 0, so it has to be set before each request.
 */
package cn.mitanor.catsup.model;

/**
 * 近期的期数, paged from 1
 */
public class RecentModel {
    private String userId;
    private int currentPage;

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
}
