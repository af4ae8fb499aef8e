/*
 * Callbacks for the upsunburn request: a success message, or failure and user_token with a code
 * and message.
 */
package cn.mitanor.catsup.presenter.sign;

/**
 * 升级晒单代理
 */
public interface V_UpsunburnPersenter {
    void upsunburn_success(String message);
    void upsunburn_fail(int errorCode, String message);
    void user_token(int errorCode, String message);
}
