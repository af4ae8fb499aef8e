/*
 * Requests the advertisement list and reports it to the V_AdvertismentPersenter view. advertisment
 * passes null instead of a parameter model to HttpHelper.get for RequestUrl.advertisment. It then
 * parses the reply into a list of AdvertismentBean for advertisment_success, or routes it to
 * advertisment_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AdvertismentBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class AdvertismentPersenter implements I_AdvertismentPersenter {
    V_AdvertismentPersenter v_advertismentPersenter;

    public AdvertismentPersenter(V_AdvertismentPersenter v_advertismentPersenter) {
        this.v_advertismentPersenter = v_advertismentPersenter;
    }

    @Override
    public void advertisment() {
        // No model is built, so the class holds no request state beyond the view reference.
        HttpHelper.get(RequestUrl.advertisment, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // "[]" and an unparsable body both become advertisment_fail with status 1 via
                // onFailed.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    List<AdvertismentBean> ls_bean = JsonUtility.fromList(result, AdvertismentBean.class);
                    if (ls_bean != null) {
                        v_advertismentPersenter.advertisment_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_advertismentPersenter.advertisment_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_advertismentPersenter.user_token(status, message);
            }
        });
    }
}
