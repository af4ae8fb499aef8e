/*
 * Holds one user's profile (a nickname, an account string, an int bean count, an avatar string and
 * a double money balance) with plain accessors and no checks.
 */
package cn.mitanor.catsup.bean;

/**
 * 用户信息: beans, the money balance in yuan and the avatar URL (image, "" for none).
 */
public class UserInfoBean {
    private String nickName;
    private String acount;
    /**
     * Beans are whole ints while money is a double, so the two balances stay apart. Comparing
     * beans with an int price such as accessPrice needs no conversion.
     */
    private int beans;
    private String image;
    private double money;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
