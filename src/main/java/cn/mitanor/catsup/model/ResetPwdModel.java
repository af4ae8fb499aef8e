/*
 * Carries the phone, a code and the two texts ciphertext and confirmtext. Unlike ModifyPwdModel,
 * there is no userId or oldtext, so the request rests on phone and code alone, and the bean
 * compares nothing.
 */
package cn.mitanor.catsup.model;

/**
 * 重置密码
 */
public class ResetPwdModel {
    private String phone;
    private String code;
    private String ciphertext;
    private String confirmtext;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
