package cn.mitanor.catsup.bean;

/**
 * 首页轮播图: the picture's URL and the page a tap opens.
 */
public class AdvertismentBean {
    private String image;
    private String detailUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
