/*
 * Pairs the user's id with the new nickname; any string is accepted, empty or null included.
 */
package cn.mitanor.catsup.model;

/**
 * 编辑昵称
 */
public class NickNameModel {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
