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
    V_ForgetPwdPresenter pwdPresenter;

    public ForgetPwdPresenter(V_ForgetPwdPresenter pwdPresenter) {
        this.pwdPresenter = pwdPresenter;
    }

    @Override
    public void forgetPwd(String phone) {
        forgetPwdModel = new ForgetPwdModel();
        forgetPwdModel.setPhone(phone);

        // Sent with requestGetBySyn. The model carries only the phone number.
        HttpHelper.requestGetBySyn(RequestUrl.forgetPwd, forgetPwdModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The server result is discarded, and the view always receives this fixed text.
                pwdPresenter.forgetPwd_success("获取验证码成功");
            }

            @Override
            public void onFailed(int status, String message) {
                // The status and message come from the server unchanged.
                pwdPresenter.forgetPwd_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                pwdPresenter.user_token(status,message);
            }
        });
    }
}
