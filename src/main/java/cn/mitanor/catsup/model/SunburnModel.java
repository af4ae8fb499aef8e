/*
 * Pages the 晒单 list with currentPage, an int that reads 0 until set; unlike SunburnMainModel, it
 * also carries userId alongside type.
 */
package cn.mitanor.catsup.model;

/**
 * 晒单列表条件: type "1" the user's own, "2" all.
 */
public class SunburnModel {

    private int currentPage;
    private String userId;
    private String type;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
