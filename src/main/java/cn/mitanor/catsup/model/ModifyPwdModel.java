/*
 * Carries the user's id and phone together with the three texts oldtext, ciphertext and
 * confirmtext. All five are plain strings, and nothing here compares ciphertext with confirmtext
 * or oldtext, so a mismatch is not rejected by this bean.
 */
package cn.mitanor.catsup.model;

/**
 * 修改密码
 */
public class ModifyPwdModel {
    private String userId;
    private String phone;
    private String oldtext;
    private String ciphertext;
    private String confirmtext;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOldtext() {
        return oldtext;
    }

    public void setOldtext(String oldtext) {
        this.oldtext = oldtext;
    }

    public String getCiphertext() {
        return ciphertext;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public String getConfirmtext() {
        return confirmtext;
    }

    public void setConfirmtext(String confirmtext) {
        this.confirmtext = confirmtext;
    }
}
