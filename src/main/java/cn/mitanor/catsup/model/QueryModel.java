/*
 * Looks up the bank card bound to one user, by userId only.
 */
package cn.mitanor.catsup.model;

/**
 * 查询银行卡
 */
public class QueryModel {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
