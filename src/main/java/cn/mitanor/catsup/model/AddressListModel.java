/*
 * Only the user's id is carried; an unset id stays null.
 */
package cn.mitanor.catsup.model;

/**
 * 地址列表
 */
public class AddressListModel {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
