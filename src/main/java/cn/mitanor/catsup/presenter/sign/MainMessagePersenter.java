/*
 * Fetches the home-page messages and passes them to the V_MainMessagePersenter view. message sends
 * HttpHelper.get to RequestUrl.message with a null model, so this code adds no request parameters.
 * The callback parses the body as a list of MainMassageBean for message_success and turns an exact
 * "[]" body or a null parse into message_fail with status 1. Server failures and token rejections
 * are forwarded as they arrive.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.MainMassageBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

//首页消息
public class MainMessagePersenter implements I_MainMessagePersenter{

    V_MainMessagePersenter v_mainMessagePersenter;

    public MainMessagePersenter(V_MainMessagePersenter v_mainMessagePersenter) {
        this.v_mainMessagePersenter = v_mainMessagePersenter;
    }

    @Override
    public void message() {
        // The null model is the only difference from the other list requests in this package; the
        // reply is handled the same way.
        HttpHelper.get(RequestUrl.message, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if(!result.equals("[]")) {
                    List<MainMassageBean> mainMassageBeans = JsonUtility.fromList(result, MainMassageBean.class);
                    if (mainMassageBeans != null) {
                        v_mainMessagePersenter.message_success(mainMassageBeans);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_mainMessagePersenter.message_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_mainMessagePersenter.user_token(status,message);
            }
        });
    }
}
