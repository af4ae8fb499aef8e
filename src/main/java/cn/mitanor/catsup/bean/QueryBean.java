/*
 * Holds a stored bank card number and a bank name as strings, with plain accessors.
 */
package cn.mitanor.catsup.bean;

/**
 * 银行卡: bankCard is "" when none is stored.
 */
public class QueryBean {
    /**
     * Null when never set, which is distinct from the empty string that means none.
     */
    private String bankCard;
    private String bankName;

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
