package cn.mitanor.catsup.model;

/**
 * 提豆: the beans to draw and the number of people recommended today.
 */
public class DrawBeansModel {
    private String userId;
    private String beans;
    private String record;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeans() {
        return beans;
    }

    public void setBeans(String beans) {
        this.beans = beans;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
