package cn.mitanor.catsup.presenter.sign;

//Android 端授权登录

public interface I_AuthorizeLoginPersenter {

     /**
      * All six authorization fields are strings, including state.
      */
     void authorizeLogin(String response_type, String scope, String client_id, String client_secret, String redirect_uri, String state);
}
