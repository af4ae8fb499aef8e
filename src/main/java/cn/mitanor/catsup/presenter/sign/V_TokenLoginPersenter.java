/*
 * Callbacks for token login: a success message, or failure and user_token with a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

/**
 * token 登录接口代理
 */
public interface V_TokenLoginPersenter {
    void tokenLogin_success(String message);
    void tokenLogin_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
