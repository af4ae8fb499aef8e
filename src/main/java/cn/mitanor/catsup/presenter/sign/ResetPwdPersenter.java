/*
 * Resets a password by POSTing phone, code and the two password fields to the resetPwd endpoint,
 * then tells the V_ResetPwdPersenter view the result. A new ResetPwdModel is built for every call.
 * The three callbacks map to resetPwd_success, resetPwd_fail and user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.ResetPwdModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
* @describe 重置密码
*/

public class ResetPwdPersenter implements I_ResetPwdPersenter{

    ResetPwdModel resetPwdModel;
    V_ResetPwdPersenter v_resetPwdPersenter;

    public ResetPwdPersenter(V_ResetPwdPersenter v_resetPwdPersenter) {
        this.v_resetPwdPersenter = v_resetPwdPersenter;
    }

    @Override
    public void resetPwd(String phone, String code, String ciphertext, String confirmtext) {
        resetPwdModel = new ResetPwdModel();
        resetPwdModel.setPhone(phone);
        resetPwdModel.setCode(code);
        resetPwdModel.setCiphertext(ciphertext);
        // ciphertext and confirmtext are passed on unchanged; no equality check or transformation
        // is applied before the request.
        resetPwdModel.setConfirmtext(confirmtext);

        HttpHelper.post(RequestUrl.resetPwd, resetPwdModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The server's body is discarded and a fixed message is shown instead.
                v_resetPwdPersenter.resetPwd_success("重置密码成功");
            }

            @Override
            public void onFailed(int status, String message) {
                v_resetPwdPersenter.resetPwd_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                // This is sent to user_token rather than resetPwd_fail.
                v_resetPwdPersenter.user_token(status, message);//Token过期
            }
        });

    }
}
