/*
 * Holds the three strings of a share (a link, a title and a text), each with a plain getter and
 * setter and no checks. Fields never set read as null.
 */
package cn.mitanor.catsup.bean;

/**
 * 分享地址: the link shared and its title and text.
 */
public class ShareUrlBean {
    private String url;
    private String title;
    private String detail;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
