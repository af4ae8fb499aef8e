package cn.mitanor.catsup.bean;

/**
 * 充值档位: money in yuan buys payBean beans, giveBean more are given; proportion is the label
 * on the tile.
 */
public class RechargeBean {
    private int giveBean;
    private double money;
    private int payBean;
    private String proportion;

    public int getGiveBean() {
        return giveBean;
    }

    public void setGiveBean(int giveBean) {
        this.giveBean = giveBean;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getPayBean() {
        return payBean;
    }

    public void setPayBean(int payBean) {
        this.payBean = payBean;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
