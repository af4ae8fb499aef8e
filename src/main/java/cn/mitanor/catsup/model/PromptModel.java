/*
 * Carries only the user's id; no amount is given here.
 */
package cn.mitanor.catsup.model;

/**
 * 提示扣豆
 */
public class PromptModel {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
