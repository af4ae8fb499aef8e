/*
 * Unlike the other paged models, currentPage here is a String, so an unset page is null instead of
 * 0 and any text is accepted.
 */
package cn.mitanor.catsup.model;

/**
 * 文库列表: type "0" 常见问题, "5" 笑话
 */
public class JokeListModel {
    private String currentPage;
    private String type;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
