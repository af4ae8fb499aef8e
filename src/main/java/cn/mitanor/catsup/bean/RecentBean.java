/*
 * Plain data holder for one recent-detail entry with thirty-three private fields, each with a
 * matching getter and setter and no logic. Values pass through unchanged, so null strings and any
 * ints are accepted, and unset fields stay null or 0. It has exactly the same field names and
 * types as TheTransactionBean but no shared supertype, so code that handles both must copy each
 * property by hand.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 描述：近期明细
 */

public class RecentBean {

    private int accessPrice;
    /**
     * The only long field here; every other number is an int or is held as a string.
     */
    private long announceTime;
    /**
     * Field and accessor spellings match each other exactly, so any mapping by field or property
     * name must use these spellings as they stand.
     */
    private String challengeText;
    private String chanllengeTime;
    private String contentText;
    /**
     * Held as a string, while recordCount and total are ints. No code here links the three values.
     */
    private String count;
    private int currentNum;
    /**
     * Held as text, not a time type, so no format is checked or parsed here.
     */
    private String fastTestTime;
    private String gameSessionId;
    private String gameSign;
    private String gameWayId;
    private String gameWayName;
    private String headPic;
    /**
     * An int rather than a boolean, and any value is stored without a range check.
     */
    private int isPrize;
    private int issue;
    private int lotterNumber;
    /**
     * An int, so its limit is 2147483647 milliseconds, about 24.8 days.
     */
    private int millisecond;
    private String nickName;
    private int popularity;
    private String prodctDescription;
    private String prodctName;
    private String productConfigId;
    private String productId;
    private String productNumber;
    /**
     * The element type is unknown, so callers must cast each element themselves.
     */
    private List<?> productPictures;
    /**
     * Both prices are ints, so they hold whole units only, with no fractional part.
     */
    private int productPrice;
    private String productShowProductPic;
    private int recordCount;
    /**
     * Text rather than a number, so sorting by it compares characters: "9" sorts after "10".
     */
    private String score;
    /**
     * Status and type are bare ints, and this class defines no allowed set of values for them.
     */
    private int status;
    private int total;
    private int type;
    private String userId;

    public int getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    public String getProdctDescription() {
        return prodctDescription;
    }

    public void setProdctDescription(String prodctDescription) {
        this.prodctDescription = prodctDescription;
    }

    public String getGameSign() {
        return gameSign;
    }

    public void setGameSign(String gameSign) {
        this.gameSign = gameSign;
    }

    public int getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(int millisecond) {
        this.millisecond = millisecond;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProdctName() {
        return prodctName;
    }

    public void setProdctName(String prodctName) {
        this.prodctName = prodctName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getFastTestTime() {
        return fastTestTime;
    }

    public void setFastTestTime(String fastTestTime) {
        this.fastTestTime = fastTestTime;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public long getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(long announceTime) {
        this.announceTime = announceTime;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getProductShowProductPic() {
        return productShowProductPic;
    }

    public void setProductShowProductPic(String productShowProductPic) {
        this.productShowProductPic = productShowProductPic;
    }

    public int getIssue() {
        return issue;
    }

    public void setIssue(int issue) {
        this.issue = issue;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getLotterNumber() {
        return lotterNumber;
    }

    public void setLotterNumber(int lotterNumber) {
        this.lotterNumber = lotterNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAccessPrice() {
        return accessPrice;
    }

    public void setAccessPrice(int accessPrice) {
        this.accessPrice = accessPrice;
    }

    public String getChallengeText() {
        return challengeText;
    }

    public void setChallengeText(String challengeText) {
        this.challengeText = challengeText;
    }

    public String getProductConfigId() {
        return productConfigId;
    }

    public void setProductConfigId(String productConfigId) {
        this.productConfigId = productConfigId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getChanllengeTime() {
        return chanllengeTime;
    }

    public void setChanllengeTime(String chanllengeTime) {
        this.chanllengeTime = chanllengeTime;
    }

    public String getGameWayId() {
        return gameWayId;
    }

    public void setGameWayId(String gameWayId) {
        this.gameWayId = gameWayId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getGameWayName() {
        return gameWayName;
    }

    public void setGameWayName(String gameWayName) {
        this.gameWayName = gameWayName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }

    public void setGameSessionId(String gameSessionId) {
        this.gameSessionId = gameSessionId;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show in this
     * bean and in anything else that holds the same list.
     */
    public List<?> getProductPictures() {
        return productPictures;
    }

    public void setProductPictures(List<?> productPictures) {
        this.productPictures = productPictures;
    }
}
