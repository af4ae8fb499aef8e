package cn.mitanor.catsup.model;

/**
 * 首页晒单条件: the page and the list's type, with no user.
 */
public class SunburnMainModel {

    private int currentPage;
    private String type;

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
