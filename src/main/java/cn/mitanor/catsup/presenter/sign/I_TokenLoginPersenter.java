package cn.mitanor.catsup.presenter.sign;

//根据token登录

public interface I_TokenLoginPersenter {
    /**
     * client_id comes first, followed by the secret, grant type, code and redirect uri.
     */
    void tokenLogin(String client_id, String client_secret, String grant_type, String code, String redirect_uri);
}
