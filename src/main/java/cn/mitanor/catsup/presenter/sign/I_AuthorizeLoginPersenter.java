package cn.mitanor.catsup.presenter.sign;

//Android 端授权登录

public interface I_AuthorizeLoginPersenter {

     /**
      * All six profile fields are strings, including gender.
      */
     void authorizeLogin(String openId, String nickName, String avatar, String unionId, String gender, String city);
}
