/*
 * Performs the app authorization login. The six string parameters are copied into a new
 * AuthorizeModel and posted with HttpHelper.postLogin2 to RequestUrl.authorizeLogin. The reply
 * goes to the V_AuthorizeLoginPersenter view as authorizeLogin_success with a parsed
 * AuthorizeLoginBean, as authorizeLogin_fail, or as user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AuthorizeLoginBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.AuthorizeModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * app授信登陆
 */
public class AuthorizeLoginPersenter implements  I_AuthorizeLoginPersenter {
    AuthorizeModel authorizeModel;
    V_AuthorizeLoginPersenter v_authorizeLoginPersenter;

    public AuthorizeLoginPersenter(V_AuthorizeLoginPersenter v_authorizeLoginPersenter) {
        this.v_authorizeLoginPersenter = v_authorizeLoginPersenter;
    }
    @Override
    public void authorizeLogin(String response_type, String scope, String client_id, String client_secret, String redirect_uri, String state) {
        authorizeModel = new AuthorizeModel();
        authorizeModel.setResponse_type(response_type);
        authorizeModel.setScope(scope);
        authorizeModel.setClient_id(client_id);
        authorizeModel.setClient_secret(client_secret);
        authorizeModel.setRedirect_uri(redirect_uri);
        authorizeModel.setState(state);
        // This call uses postLogin2, not the get or post used by the other presenters in this
        // package.
        HttpHelper.postLogin2(RequestUrl.authorizeLogin, authorizeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty "[]" or unparsable body does not go through onFailed here. It calls
                // authorizeLogin_fail directly with USER_STATUS_NO and a try-again-later message,
                // instead of status 1 and the no-data text used elsewhere.
                if (result.equals("[]")) {
                    v_authorizeLoginPersenter.authorizeLogin_fail(USER_STATUS_NO,"暂时无法登录,请稍后重试");
                } else {
                    AuthorizeLoginBean loginBean = JsonUtility.fromBean(result, AuthorizeLoginBean.class);
                    if (loginBean != null) {
                        v_authorizeLoginPersenter.authorizeLogin_success(loginBean);
                    } else {
                        v_authorizeLoginPersenter.authorizeLogin_fail(USER_STATUS_NO,"暂时无法登录,请稍后重试");
                    }
                }
            }
            // Failures reported by HttpHelper keep their own status and message and are passed to
            // the view unchanged.
            @Override
            public void onFailed(int status, String message) {
                v_authorizeLoginPersenter.authorizeLogin_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_authorizeLoginPersenter.user_token(status, message);
            }
        });
    }
}
