/*
 * Holds the values of one start-up result with plain getters and setters and no logic: two
 * url/content pairs, an int status, an int isDownload, and two String statuses. Nothing checks,
 * converts or links these fields.
 */
package cn.mitanor.catsup.bean.result;

/*启动页面初始化*/

public class InitDataAll {

    private String url;
    private int status;
    private String content;
    private String scrollStatus;
    private String popStatus;
    /**
     * isDownload and status are ints, so they read as 0 when never set; the String fields
     * (scrollStatus, popStatus, content1, url1 and the rest) read as null.
     */
    private int isDownload;
    private String content1;
    private String url1;

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getPopStatus() {
        return popStatus;
    }

    public void setPopStatus(String popStatus) {
        this.popStatus = popStatus;
    }

    public String getScrollStatus() {
        return scrollStatus;
    }

    public void setScrollStatus(String scrollStatus) {
        this.scrollStatus = scrollStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
