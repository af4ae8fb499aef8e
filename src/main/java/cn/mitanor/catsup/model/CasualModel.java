package cn.mitanor.catsup.model;

/**
 * 休闲游戏: the user and the kind of questions, "1" jokes or "2" idioms.
 */
public class CasualModel {
    private String userId;
    private String type;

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
}
