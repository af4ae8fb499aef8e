/*
 * The same single phone field as ForgetPwdModel.
 */
package cn.mitanor.catsup.model;

/**
 * 获取验证码
 */
public class GetCodeModel {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
