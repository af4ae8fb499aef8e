/*
 * Logs a user in by POSTing phone, password, authentype and clientid through HttpHelper.postLogin1
 * to the clientLogin endpoint. On success it passes the parsed SysUser to the V_SignLogin view.
 * Every other outcome, including token expiry, ends in login_fail, so the view has a single error
 * path. initData does nothing.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.db.SysUser;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.SignLoginModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 登入实现类
 */
public class SignLoginPresenter implements I_SignLoginPresenter {


    SignLoginModel loginModel;
    V_SignLogin v_signLogin;


    public SignLoginPresenter(V_SignLogin v_signLogin) {
        this.v_signLogin = v_signLogin;
    }

    @Override
    public void initData() { }

    @Override
    public void login(String phone, String password, String authentype, String clientid) {
        loginModel = new SignLoginModel();
        loginModel.setPhone(phone);
        loginModel.setPassword(password);
        loginModel.setAuthentype(authentype);
        loginModel.setClientid(clientid);
        HttpHelper.postLogin1(RequestUrl.clientLogin, loginModel, new HttpResponseCallback() {
            @Override//请求后台成功
            public void onSuccess(String result) {
                // A body of exactly "[]" fails like one that does not parse.
                if (!result.equals("[]")) {//判断返回字符串是不是为空
                    SysUser sysUser = JsonUtility.fromBean(result, SysUser.class);//工具转换对象
                    if (sysUser != null) {//判断有数据
                        v_signLogin.login_success(sysUser);//请求成功数据
                    } else {//判断对象为空
                        // A parse failure is reported with USER_STATUS_NO and a retry-later
                        // message, not through onFailed, so it does not show the wrong-credentials
                        // text.
                        v_signLogin.login_fail(USER_STATUS_NO, "暂时无法登录,请稍后重试");
                    }
                } else {
                    v_signLogin.login_fail(USER_STATUS_NO, "暂时无法登录,请稍后重试");
                }
            }

            @Override
            public void onFailed(int status, String message) {//请求后台失败
                // Any server failure shows the wrong-username-or-password text. The server's own
                // message is ignored and only its status is kept.
                v_signLogin.login_fail(status, "用户名或密码错误！");
            }

            @Override
            public void onTokenInvalid(int status, String message) {//token过期
                v_signLogin.login_fail(status, message);
            }
        });
    }
}
