/*
 * Pairs the owner's userId with the id of a single address; both are unchecked strings.
 */
package cn.mitanor.catsup.model;

/**
 * 删除地址 id of the user (RequestUrl.deleteAddress)
 */
public class SetDefaultModel {
    private String userId;
    private String id;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
