/*
 * Contract for resetting a password with phone, code and both password entries.
 */
package cn.mitanor.catsup.presenter.sign;

//重置密码

public interface I_ResetPwdPersenter {
    void resetPwd(String phone, String code, String newPwd, String confirmPwd);
}
