/*
 * Holds only the phone number the code is requested for.
 */
package cn.mitanor.catsup.model;

/**
 * 忘记密码验证码
 */
public class ForgetPwdModel {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
