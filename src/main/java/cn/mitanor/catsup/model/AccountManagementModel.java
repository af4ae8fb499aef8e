/*
 * Carries a user's id, a page number and a type for the account list; nothing is defaulted, so an
 * unset currentPage is 0 and unset strings are null.
 */
package cn.mitanor.catsup.model;

/**
 * 账目管理
 */
public class AccountManagementModel {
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
