/*
 * Plain data holder for one recent-transaction entry with thirty-three private fields, each with a
 * matching getter and setter and no logic, so values are stored and returned unchanged. It has the
 * same field names and types as RecentBean, but the two are separate classes with no shared type.
 * Its fields are split between the top of the class and a block after some accessors. Unset fields
 * keep Java defaults: null for strings and lists, 0 for numbers.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 描述：近期成交
 */

public class TheTransactionBean {

    /**
     * 产品价格
     */
    private int productPrice     ;
    /**
     * 产品id
     */
    private String productId     ;
    /**
     * 用户id
     */
    private String userId        ;
    /**
     * 用户昵称
     */
    private String nickName      ;
    /**
     * A bare int, with no allowed set of values defined in this class.
     */
    private int status        ;
    private String productShowProductPic;
    /**
     * 产品配置id
     */
    private String productConfigId;
    /**
     * 商品编号
     */
    private String productNumber ;

    private int recordCount     ;
    /**
     * Held as a string, while recordCount and total are ints. No code here keeps the three in
     * step.
     */
    private String count        ;
    private String headPic      ;
    private String gameSessionId;
    /**
     * Total and type are plain ints that no method here computes or checks; whatever the setter
     * receives is returned.
     */
    private int total;
    private int type;
    private String gameWayId ;

    /**
     * The only long field, so it alone can hold values beyond the int range.
     */
    private long announceTime ;
    /**开奖期号*/
    private int lotterNumber       ;
    /**首次抽奖时间**/
    private String fastTestTime    ;
    /**
     * 得到的分
     */
    private String score           ;
    /**
     * Stored and returned unchanged, with no format check.
     */
    private String gameSign        ;
    /**
     * 人气
     */
    private int popularity        ;
    /**
     * 竞猜金额
     */
    private int accessPrice       ;
    /**
     * 抽奖次数
     */
    private int currentNum        ;
    /**
     * 抽奖码
     */
    private String contentText       ;
    /**
     * 难度
     */
    private String challengeText     ;
    /**
     * An int issue number, unlike several ids in this class that are strings.
     */
    private int issue         ;
    /**
     * 游戏时长
     */
    private String chanllengeTime    ;
    /***描述*/
    private String prodctDescription  ;
    /**
     * An int rather than a boolean, and any value is accepted without a range check.
     */
    private int isPrize               ;
    /**
     *毫秒数
     */
    private int millisecond ;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getLotterNumber() {
        return lotterNumber;
    }

    public void setLotterNumber(int lotterNumber) {
        this.lotterNumber = lotterNumber;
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

    public int getAccessPrice() {
        return accessPrice;
    }

    public void setAccessPrice(int accessPrice) {
        this.accessPrice = accessPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getProductConfigId() {
        return productConfigId;
    }

    public void setProductConfigId(String productConfigId) {
        this.productConfigId = productConfigId;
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

    public String getChallengeText() {
        return challengeText;
    }

    public void setChallengeText(String challengeText) {
        this.challengeText = challengeText;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(int millisecond) {
        this.millisecond = millisecond;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProdctName() {
        return prodctName;
    }

    public void setProdctName(String prodctName) {
        this.prodctName = prodctName;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }

    public void setGameSessionId(String gameSessionId) {
        this.gameSessionId = gameSessionId;
    }

    /**
     * These fields are declared after accessors that already use them. Java fields are visible
     * across the whole class body wherever they appear, so this placement changes nothing at
     * runtime.
     */
    private List<?> productPictures  ;
    /**游戏玩法**/
    private String gameWayName       ;
    private String prodctName        ;

    public String getGameSign() {
        return gameSign;
    }

    public void setGameSign(String gameSign) {
        this.gameSign = gameSign;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public String getProductShowProductPic() {
        return productShowProductPic;
    }

    public void setProductShowProductPic(String productShowProductPic) {
        this.productShowProductPic = productShowProductPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getProdctDescription() {
        return prodctDescription;
    }

    public void setProdctDescription(String prodctDescription) {
        this.prodctDescription = prodctDescription;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getAnnounceTime() {
        return announceTime;
    }

    public void setAnnounceTime(long announceTime) {
        this.announceTime = announceTime;
    }

    public String getFastTestTime() {
        return fastTestTime;
    }

    public void setFastTestTime(String fastTestTime) {
        this.fastTestTime = fastTestTime;
    }

    public String getGameWayId() {
        return gameWayId;
    }

    public void setGameWayId(String gameWayId) {
        this.gameWayId = gameWayId;
    }

    public String getChanllengeTime() {
        return chanllengeTime;
    }

    public void setChanllengeTime(String chanllengeTime) {
        this.chanllengeTime = chanllengeTime;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getIsPrize() {
        return isPrize;
    }

    public void setIsPrize(int isPrize) {
        this.isPrize = isPrize;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * in this bean.
     */
    public List<?> getProductPictures() {
        return productPictures;
    }

    /**
     * Stores the given reference as is, with no copy and no null check, so later changes to the
     * caller's list are seen here.
     */
    public void setProductPictures(List<?> productPictures) {
        this.productPictures = productPictures;
    }
}
