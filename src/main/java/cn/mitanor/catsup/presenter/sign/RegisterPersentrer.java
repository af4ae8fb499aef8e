/*
 * Registers an account by POSTing the five form values to the register endpoint and reports to the
 * V_RegisterPersentrer view. The view is set once in the constructor. Each register call fills a
 * fresh RegisterUserModel and waits on an anonymous callback that maps success, failure and token
 * expiry to register_success, register_fail and user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.RegisterUserModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

public class RegisterPersentrer implements I_RegisterPersentrer {

    RegisterUserModel registerUserModel;
    V_RegisterPersentrer v_registerPersentrer;

    public RegisterPersentrer(V_RegisterPersentrer v_registerPersentrer) {
        this.v_registerPersentrer = v_registerPersentrer;
    }

    @Override
    public void register(String mobile, String password, String invitationCode, String code, String confirmPassword) {
        registerUserModel = new RegisterUserModel();
        registerUserModel.setMobile(mobile);
        registerUserModel.setPassword(password);
        registerUserModel.setInvitationCode(invitationCode);
        registerUserModel.setCode(code);
        // Both password values are sent as given; this method does not compare them.
        registerUserModel.setConfirmPassword(confirmPassword);

        HttpHelper.post(RequestUrl.register, registerUserModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The response body is ignored, so every success reply gives the view the same
                // fixed message.
                v_registerPersentrer.register_success("注册成功.");
            }

            @Override
            public void onFailed(int status, String message) {

                v_registerPersentrer.register_fail(status, message);


            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_registerPersentrer.user_token(status, message);//Token过期
            }
        });

    }
}
