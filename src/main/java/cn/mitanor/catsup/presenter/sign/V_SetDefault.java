package cn.mitanor.catsup.presenter.sign;

/**
 * 设置默认地址接口代理
 */
public interface V_SetDefault {
    /**
     * Success carries a message; failure carries an error code and a message.
     */
    void setDefault_success(String message);
    void setDefault_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
