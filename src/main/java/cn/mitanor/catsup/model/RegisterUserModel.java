/*
 * Carries a new account's mobile, password and its repeat confirmPassword, an invitationCode and a
 * code. All are plain strings: the bean neither compares password with confirmPassword nor checks
 * the mobile's form, and an empty invitationCode stays an empty string rather than null.
 */
package cn.mitanor.catsup.model;

/**
 * 注册
 */
public class RegisterUserModel {
    private String mobile;
    private String password;
    private String invitationCode;
    private String code;
    private String confirmPassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
