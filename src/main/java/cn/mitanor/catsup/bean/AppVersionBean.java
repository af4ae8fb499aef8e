package cn.mitanor.catsup.bean;

/**
 * 版本信息: status 2 must update, 1 may update; downUrl is where the new version is.
 */
public class AppVersionBean {
    private int status;
    private String downUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
