/*
 * Submits a password change for a user and reports to the V_ModifyPwdPersenter view. modifyPwd
 * copies the user id, phone, oldtext, ciphertext and confirmtext into a ModifyPwdModel and posts
 * it to RequestUrl.modifyPwd. Success and failure reach the view as fixed texts, not as anything
 * the server sent.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.ModifyPwdModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 修改密码
 */

public class ModifyPwdPersenter implements I_ModifyPwdPersenter{

    ModifyPwdModel pwdModel;
    V_ModifyPwdPersenter v_modifyPwdPersenter;


    public ModifyPwdPersenter(V_ModifyPwdPersenter v_modifyPwdPersenter) {
        this.v_modifyPwdPersenter = v_modifyPwdPersenter;
    }

    @Override
    public void modifyPwd(String userId, String phone, String oldtext, String ciphertext, String confirmtext) {
        pwdModel = new ModifyPwdModel();
        pwdModel.setUserId(userId);
        pwdModel.setPhone(phone);
        pwdModel.setOldtext(oldtext);
        pwdModel.setCiphertext(ciphertext);
        pwdModel.setConfirmtext(confirmtext);
        HttpHelper.post(RequestUrl.modifyPwd, pwdModel, new HttpResponseCallback() {
            // The response body is never read, so any reply that lands in onSuccess is reported as
            // a completed change.
            @Override
            public void onSuccess(String result) {
                    v_modifyPwdPersenter.modifyPwd_success("修改成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                // The server's message is dropped in favour of a fixed failure text; only the
                // status reaches the view unchanged.
                v_modifyPwdPersenter.modifyPwd_fail(status,"修改失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_modifyPwdPersenter.user_token(status,message);
            }
        });
    }
}
