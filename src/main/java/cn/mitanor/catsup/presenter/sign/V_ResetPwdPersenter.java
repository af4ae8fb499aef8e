/*
 * Callbacks for a password reset: a success message, or failure and user_token with a code and
 * message.
 */
package cn.mitanor.catsup.presenter.sign;

/**
 * 重置密码接口代理
 */
public interface V_ResetPwdPersenter {
    void resetPwd_success(String message);
    void resetPwd_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
