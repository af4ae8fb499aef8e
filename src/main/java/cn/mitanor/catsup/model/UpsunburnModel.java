/*
 * Holds the six values of a newly posted order: user, session, product, way, issue and evaluate.
 * It uses plain getters and setters and has no image fields, unlike BaskOrderSunburnModel. The
 * user field is named usrId, and all fields are null until set.
 */
package cn.mitanor.catsup.model;

/**
 * 点击页面发布数据
 */
public class UpsunburnModel {

    private String usrId;
    private String gameSessionId;
    private String productId;
    private String gameWayId;
    private String issue;
    private String evaluate;

    public String getUsrId() {
        return usrId;
    }

    public void setUsrId(String usrId) {
        this.usrId = usrId;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }

    public void setGameSessionId(String gameSessionId) {
        this.gameSessionId = gameSessionId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGameWayId() {
        return gameWayId;
    }

    public void setGameWayId(String gameWayId) {
        this.gameWayId = gameWayId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
