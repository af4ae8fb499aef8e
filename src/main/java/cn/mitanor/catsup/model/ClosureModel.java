/*
 * Holds the values sent after an answer is chosen, with getters and setters and no logic. It keeps
 * userId, type and mulriple alongside the fields documented below.
 */
package cn.mitanor.catsup.model;

/**
 * 点击答案后，引发的提交数据
 */
public class ClosureModel {

    /**
     * gameWayId : 游戏方式
     * gameSessionId : 期号ID
     * participationRvecordId : 参与记录ID
     * millisecond : 毫秒数
     * correctNumber : 设置的正确答案数
     */

    private String userId;
    private String gameWayId;
    private String gameSessionId;
    private String participationRvecordId;
    /**
     * millisecond and correctNumber are Strings, so the caller converts numbers itself; for
     * example, 1500 ms is stored as "1500".
     */
    private String millisecond;
    private String correctNumber;
    private String type;
    /**
     * The accessors are getMulriple and setMulriple, so renaming this field also means renaming
     * both methods.
     */
    private String mulriple;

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

    public String getParticipationRvecordId() {
        return participationRvecordId;
    }

    public void setParticipationRvecordId(String participationRvecordId) {
        this.participationRvecordId = participationRvecordId;
    }

    public String getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(String millisecond) {
        this.millisecond = millisecond;
    }

    public String getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(String correctNumber) {
        this.correctNumber = correctNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMulriple() {
        return mulriple;
    }

    public void setMulriple(String mulriple) {
        this.mulriple = mulriple;
    }
}
