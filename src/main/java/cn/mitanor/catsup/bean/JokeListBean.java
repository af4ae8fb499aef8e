/*
 * Holds one text entry as a title, a content string and a long creation time, with plain accessors
 * and no checks.
 */
package cn.mitanor.catsup.bean;

/**
 * 文库条目: createTime in milliseconds.
 */
public class JokeListBean {
    private String title;
    private String content;
    /**
     * Zero when never set, and zero formats as the start of the epoch.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
