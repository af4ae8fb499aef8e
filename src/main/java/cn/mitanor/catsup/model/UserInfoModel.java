/*
 * Asks for one user's profile, identified only by userId.
 */
package cn.mitanor.catsup.model;

/**
 * 用户信息
 */
public class UserInfoModel {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
