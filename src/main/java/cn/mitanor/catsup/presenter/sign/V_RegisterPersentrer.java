/*
 * Callbacks for a registration result: a success message, or failure and user_token with a code
 * and message.
 */
package cn.mitanor.catsup.presenter.sign;

/**
 * 注册接口代理
 */
public interface V_RegisterPersentrer {
    void register_success(String message);
    void register_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
