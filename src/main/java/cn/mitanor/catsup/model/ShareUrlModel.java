package cn.mitanor.catsup.model;

/**
 * 分享: the platform ("1" WeChat, "2" Moments, "3" QQ, "4" Weibo) and the beans a share earns.
 */
public class ShareUrlModel {
    private String userId;
    private String type;
    private String beans;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }
}
