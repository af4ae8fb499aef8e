/*
 * Names one session by the same four values DetailsModel uses, userId, gameWayId, productId and
 * issue, and adds paging and a winner filter.
 */
package cn.mitanor.catsup.model;

/**
 * 挑战记录: a page of a session's participation records, only the winner's when winnerId is set.
 */
public class PersonalAchievementModel {

    private String userId;
    private String gameWayId;
    private String productId;
    private String issue;
    /**
     * Unlike DetailsModel, this request is paged; as an int, currentPage reads 0 until it is set.
     */
    private int currentPage;
    /**
     * A String id rather than a flag, so leaving it null is the unset case.
     */
    private String winnerId;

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

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }
}
