package cn.mitanor.catsup.bean;

/**
 * 奖品: a product of the home page's grid, its picture URL and the beans one play costs.
 */
public class PrizesBean {
    private String id;
    private String description;
    private String showProductPic;
    private int accessPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowProductPic() {
        return showProductPic;
    }

    public void setShowProductPic(String showProductPic) {
        this.showProductPic = showProductPic;
    }

    public int getAccessPrice() {
        return accessPrice;
    }

    public void setAccessPrice(int accessPrice) {
        this.accessPrice = accessPrice;
    }
}
