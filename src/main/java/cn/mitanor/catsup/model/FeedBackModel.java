/*
 * Carries the user's id and the feedback text; content is neither trimmed nor limited, so an empty
 * string is kept as is.
 */
package cn.mitanor.catsup.model;

/**
 * 意见反馈
 */
public class FeedBackModel {
    private String userId;
    private String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
