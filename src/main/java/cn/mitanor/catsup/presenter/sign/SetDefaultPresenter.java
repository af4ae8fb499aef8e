/*
 * Deletes one address, identified by user id and address id, with a GET to the deleteAddress
 * endpoint and reports to the V_SetDefault view. Each call builds a new SetDefaultModel, and the
 * response body is not parsed.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.SetDefaultModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

public class SetDefaultPresenter implements I_SetDefaultPresenter {

    SetDefaultModel setDefaultModel;
    V_SetDefault v_setDefault;

    public SetDefaultPresenter(V_SetDefault v_setDefault) {
        this.v_setDefault = v_setDefault;
    }

    @Override
    public void deleteAddress(String userId, String id) {
        setDefaultModel = new SetDefaultModel();
        setDefaultModel.setUserId(userId);
        setDefaultModel.setId(id);
        HttpHelper.get(RequestUrl.deleteAddress, setDefaultModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                v_setDefault.deleteAddress_success("删除成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                // The server's message is dropped and a fixed deletion-failed text is passed on.
                // Only the status code comes from the server.
                v_setDefault.deleteAddress_fail(status, "删除失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_setDefault.user_token(status, message);
            }
        });
    }
}
