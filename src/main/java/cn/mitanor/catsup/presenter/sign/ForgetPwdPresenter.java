/*
 * Requests a verification code for the forgotten-password flow and reports the result to the view
 * passed in at construction. forgetPwd puts the phone number in a new ForgetPwdModel and sends it
 * via HttpHelper.get. The callback forwards each outcome to the view.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.ForgetPwdModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

//忘记密码控制层

public class ForgetPwdPresenter implements  I_ForgetPwdPresenter{

    /**
     * phone : 手机号
     */

    //声明依赖的对象
    ForgetPwdModel forgetPwdModel;
    V_ForgetPwdPresenter v_forgetPwdPresenter;

    public ForgetPwdPresenter(V_ForgetPwdPresenter v_forgetPwdPresenter) {
        this.v_forgetPwdPresenter = v_forgetPwdPresenter;
    }

    @Override
    public void forgetPwd(String phone) {
        forgetPwdModel = new ForgetPwdModel();
        forgetPwdModel.setPhone(phone);

        // Sent with HttpHelper.get. The model carries only the phone number.
        HttpHelper.get(RequestUrl.forgetPwd, forgetPwdModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply body is not read; success always shows a fixed code-sent text.
                v_forgetPwdPresenter.forgetPwd_success("获取验证码成功");
            }

            @Override
            public void onFailed(int status, String message) {
                // Failures keep the server's own status and message.
                v_forgetPwdPresenter.forgetPwd_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_forgetPwdPresenter.user_token(status,message);
            }
        });
    }
}
