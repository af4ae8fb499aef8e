/*
 * Plain data holder for one personal result row: a creation time, a correct count, a nickname, a
 * score, a time taken and an image reference. It has getters and setters only, and unset fields
 * stay null or 0.
 */
package cn.mitanor.catsup.bean;

/**
 * 描述： 我的成绩列表
 */

public class PersonalAchievementBean {

    /**
     * A long, unlike the int correct count, so it can hold values beyond the int range.
     */
    private long createTime ;
    //正确数
    private int correctNumber ;
    //用户昵称
    private String nickName ;
    //总分
    private String score ;
    //完成用时
    private String chanllengeTime ;
    //正确或者错误图标
    private String image ;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getChanllengeTime() {
        return chanllengeTime;
    }

    public void setChanllengeTime(String chanllengeTime) {
        this.chanllengeTime = chanllengeTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
