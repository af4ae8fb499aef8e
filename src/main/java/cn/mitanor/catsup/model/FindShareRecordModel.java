/*
 * Asks for the share records of one user, named by userId alone.
 */
package cn.mitanor.catsup.model;

/**
 * 分享记录
 */
public class FindShareRecordModel {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
