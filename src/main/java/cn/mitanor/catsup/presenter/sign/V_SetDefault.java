/*
 * Callbacks for deleting an address: a success message, or failure and user_token with a code and
 * message.
 */
package cn.mitanor.catsup.presenter.sign;

/**
 * 删除地址接口代理
 */
public interface V_SetDefault {
    void deleteAddress_success(String message);
    void deleteAddress_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
