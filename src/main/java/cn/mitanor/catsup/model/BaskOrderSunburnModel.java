/*
 * Holds the fields of one shown order with plain getters and setters: three image strings, user,
 * session, way, product, issue and evaluate. It carries the same six non-image fields as
 * UpsunburnModel plus ImgFile1 to ImgFile3. There is no validation, and every field is null until
 * set.
 */
package cn.mitanor.catsup.model;

/**
 * 全部晒单
 */
public class BaskOrderSunburnModel {

    /**
     * The image fields start with a capital letter; their accessors are still getImgFile1 and
     * setImgFile1, so any code that matches by field name sees "ImgFile1".
     */
    private String ImgFile1;
    private String ImgFile2;
    private String ImgFile3;
    /**
     * The user field here is usrId, whereas ClosureModel and CompetitiveGamesModel use userId.
     */
    private String usrId;
    private String gameSessionId;
    private String gameWayId;
    private String issue;
    private String productId;
    private String evaluate;

    public String getImgFile1() {
        return ImgFile1;
    }

    public void setImgFile1(String ImgFile1) {
        this.ImgFile1 = ImgFile1;
    }

    public String getImgFile2() {
        return ImgFile2;
    }

    public void setImgFile2(String ImgFile2) {
        this.ImgFile2 = ImgFile2;
    }

    public String getImgFile3() {
        return ImgFile3;
    }

    public void setImgFile3(String ImgFile3) {
        this.ImgFile3 = ImgFile3;
    }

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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
