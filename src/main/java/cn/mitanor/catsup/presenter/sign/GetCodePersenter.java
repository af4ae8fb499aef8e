/*
 * Asks the server to send a verification code to a phone number and tells the view passed to the
 * constructor how it went. getCode builds a new GetCodeModel and sends it through HttpHelper.get.
 * Success, failure and token expiry are routed to three view methods.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.GetCodeModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

//获取验证码控制层

public class GetCodePersenter implements I_GetCodePersenter {

    /**
     * phone : 手机号
     */

    //声明依赖的类
    GetCodeModel codeModel;
    V_GetCodePersenter v_getCodePersenter;

    public GetCodePersenter(V_GetCodePersenter v_getCodePersenter) {
        this.v_getCodePersenter = v_getCodePersenter;
    }

    @Override
    public void getCode(String phone) {
        codeModel = new GetCodeModel();
        codeModel.setPhone(phone);

        // Sent with HttpHelper.get. The model holds only the phone number.
        HttpHelper.get(RequestUrl.getCode, codeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The server's result is dropped; the view always gets a fixed success text.
                v_getCodePersenter.getCode_success("获取验证码成功！");
            }

            @Override
            public void onFailed(int status, String message) {
                // Failures pass the server's status and message through.
                v_getCodePersenter.getCode_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_getCodePersenter.user_token(status,message);
            }
        });
    }
}
