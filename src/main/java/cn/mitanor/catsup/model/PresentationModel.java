/*
 * Carries the user's id and the amount as a String, so a value such as 12.50 keeps its exact
 * digits.
 */
package cn.mitanor.catsup.model;

/**
 * 提现
 */
public class PresentationModel {
    private String userId;
    private String money;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
