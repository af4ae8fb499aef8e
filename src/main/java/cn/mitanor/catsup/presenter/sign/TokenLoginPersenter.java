/*
 * Sends a token login. The five arguments carry OAuth 2.0 token-request parameter names and are
 * copied into a TokenLoginModel, which is posted with HttpHelper.postLogin2. The raw response
 * string goes to the view unparsed and without an empty-body check, so decoding it is left to the
 * view.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.TokenLoginModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

public class TokenLoginPersenter implements I_TokenLoginPersenter {

    V_TokenLoginPersenter v_tokenLoginPersenter;
    TokenLoginModel loginModel;

    public TokenLoginPersenter(V_TokenLoginPersenter v_tokenLoginPersenter) {
        this.v_tokenLoginPersenter = v_tokenLoginPersenter;
    }

    @Override
    public void tokenLogin(String client_id, String client_secret, String grant_type, String code, String redirect_uri) {


        // Each call builds a new model object, so a later call does not change the parameters of
        // an earlier request.
        loginModel = new TokenLoginModel();
        loginModel.setClient_id(client_id);
        loginModel.setClient_secret(client_secret);
        loginModel.setGrant_type(grant_type);
        loginModel.setCode(code);
        loginModel.setRedirect_uri(redirect_uri);

        HttpHelper.postLogin2(RequestUrl.tokenLogin, loginModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {

                v_tokenLoginPersenter.tokenLogin_success(result);

            }

            @Override
            public void onFailed(int status, String message) {

                // Status and message pass through unchanged, unlike in the upload and report
                // presenters.
                v_tokenLoginPersenter.tokenLogin_fail(status,message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {

                v_tokenLoginPersenter.user_token(status,message);

            }
        });

    }
}
