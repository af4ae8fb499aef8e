/*
 * Carries one game way of a product together with its open session: names, ids, counts, a rate, a
 * bean price, a logo and a list of picture holders. All members are plain accessors with no
 * checks, so nothing keeps count within total or rate between 0 and 1.
 */
package cn.mitanor.catsup.bean;

import java.util.List;

/**
 * 商品详情: one game way of the product with its open session: places left (count) of total, the
 * share taken (rate, 0 to 1), the price in beans, its logo and the product's pictures.
 */
public class MainDetailsBean {
    private String gameWayName;
    /**
     * count is places left, so places taken is total minus count. For example, total 50 and count
     * 12 leave 38 taken.
     */
    private int count;
    private int total;
    private double rate;
    /**
     * An int number of beans, not money, so it compares directly with the int beans of
     * UserInfoBean.
     */
    private int accessPrice;
    private String logo;
    private String gameWayId;
    private String gameSessionId;
    private List<ProductPicturesBean> productPictures;

    public String getGameWayName() {
        return gameWayName;
    }

    public void setGameWayName(String gameWayName) {
        this.gameWayName = gameWayName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getAccessPrice() {
        return accessPrice;
    }

    public void setAccessPrice(int accessPrice) {
        this.accessPrice = accessPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGameWayId() {
        return gameWayId;
    }

    public void setGameWayId(String gameWayId) {
        this.gameWayId = gameWayId;
    }

    public String getGameSessionId() {
        return gameSessionId;
    }

    public void setGameSessionId(String gameSessionId) {
        this.gameSessionId = gameSessionId;
    }

    public List<ProductPicturesBean> getProductPictures() {
        return productPictures;
    }

    public void setProductPictures(List<ProductPicturesBean> productPictures) {
        this.productPictures = productPictures;
    }

    /**
     * Holds only the picture URL, unlike DetailsBean.ProductPictureBean, which also has an id.
     */
    public static class ProductPicturesBean {
        private String productPic;

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }
    }
}
