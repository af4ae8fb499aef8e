/*
 * Holds the four identifiers for joining a competitive game: user, game way, game session and
 * product. It uses plain getters and setters, and each field is null until set.
 */
package cn.mitanor.catsup.model;

/**
 * 参与竞技比赛
 */
public class CompetitiveGamesModel {

    private String userId;
    private String gameWayId;
    private String gameSessionId;
    private String productId;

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
}
