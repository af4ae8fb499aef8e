/*
 * Registration contract taking mobile, password, invitation code, code and confirmation.
 */
package cn.mitanor.catsup.presenter.sign;

//注册

public interface I_RegisterPersentrer {
    void register(String mobile, String password, String invitationCode, String code, String confirmPassword);

}
