/*
 * Plain data holder for one past-period entry. Each of its eleven private fields has a matching
 * getter and setter with no logic, so any value, including null strings, is stored and returned
 * unchanged. Unset fields keep Java defaults: null for strings and 0 for numbers.
 */
package cn.mitanor.catsup.bean;

/**
 * 描述： 往期查询
 */
public class PastPeriodBean {

    private String gameWayName;
    private String nickName;
    private String userId;
    private String gameWayId;
    private int issue;
    /**
     * Kept as text rather than a number, so callers must parse it before any arithmetic or numeric
     * sorting.
     */
    private String score;
    private String headPic;
    private String gameSessionId;
    private int count;
    /**
     * The only long field; every other number here is an int, so only this one can hold values
     * above 2147483647.
     */
    private long announceTime;
    /**
     * An int rather than a boolean, and the setter accepts any value without a range check.
     */
    private int isPrize;

    public long getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(long announceTime) {
        this.announceTime = announceTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGameWayName() {
        return gameWayName;
    }

    public void setGameWayName(String gameWayName) {
        this.gameWayName = gameWayName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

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

    public int getIssue() {
        return issue;
    }

    public void setIssue(int issue) {
        this.issue = issue;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }

    public void setGameSessionId(String gameSessionId) {
        this.gameSessionId = gameSessionId;
    }


    public int getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }
}
