/*
 * Binds a bank card to the user: bankCard and bankName are free strings, so a card number keeps
 * its digits and spacing exactly as typed, with no format check.
 */
package cn.mitanor.catsup.model;

/**
 * 完善银行卡
 */
public class PerfectModel {
    private String userId;
    private String bankCard;
    private String bankName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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
