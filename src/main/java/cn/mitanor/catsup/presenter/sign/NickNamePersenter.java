/*
 * Changes a user's nickname and tells the V_NickNamePersenter view how it went. nickName posts a
 * NickNameModel holding the user id and the new name to RequestUrl.nickName. Success and failure
 * each reach the view as a fixed text; only a token rejection passes the server's message on.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.NickNameModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 昵称
 */

public class NickNamePersenter implements I_NickNamePersenter{

    NickNameModel nickNameModel;
    V_NickNamePersenter v_nickNamePersenter;

    public NickNamePersenter(V_NickNamePersenter v_nickNamePersenter) {
        this.v_nickNamePersenter = v_nickNamePersenter;
    }

    @Override
    public void nickName(String userId, String nickName) {
        nickNameModel = new NickNameModel();
        nickNameModel.setUserId(userId);
        nickNameModel.setNickName(nickName);
        HttpHelper.post(RequestUrl.nickName, nickNameModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply body is ignored; reaching onSuccess alone decides that the change is
                // shown as done.
                v_nickNamePersenter.nickName_success("昵称修改成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                v_nickNamePersenter.nickName_fail(status,"昵称修改失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_nickNamePersenter.user_token(status,message);
            }
        });
    }

}
