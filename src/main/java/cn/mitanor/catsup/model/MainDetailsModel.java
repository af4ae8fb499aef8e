package cn.mitanor.catsup.model;

/**
 * 商品详情: the product whose game ways are asked for.
 */
public class MainDetailsModel {

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
