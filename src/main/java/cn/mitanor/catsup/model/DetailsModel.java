package cn.mitanor.catsup.model;

/**
 * 期详情: the session of a product and game way by its issue, seen by the user.
 */
public class DetailsModel {

    private String userId;
    private String gameWayId;
    private String productId;
    private String issue;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGameWayId() {
        return gameWayId;
    }

    public void setGameWayId(String gameWayId) {
        this.gameWayId = gameWayId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
