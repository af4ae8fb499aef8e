package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 休闲游戏: a batch of questions, the user's beans and the link the screenshot's QR code shows.
 */
public class CasualBean {
    private String shareUrl;
    private int beans;
    private List<DataBean> data;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends CompetitiveGamesBean.DataBean {
    }
}
