/*
 * Loads one page of baskOrder data for a given user, filtered by type, and passes the parsed
 * SunburnBean to the V_Sunburn view. Each call rebuilds the model, so the page number comes only
 * from the caller.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.SunburnBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.SunburnModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class SunburnPresenter implements I_SunburnPresenter {

    SunburnModel sunburnModel;
    V_Sunburn v_sunburn;

    public SunburnPresenter(V_Sunburn v_sunburn) {
        this.v_sunburn = v_sunburn;
    }

    @Override
    public void sunburn(String uuid, int currentPage, String type) {
        sunburnModel = new SunburnModel();
        sunburnModel.setCurrentPage(currentPage);
        // The uuid parameter is stored as userId. This is the one setter call that
        // SunburnMainPresenter's request does not make.
        sunburnModel.setUserId(uuid);
        sunburnModel.setType(type);
        HttpHelper.get(RequestUrl.baskOrder, sunburnModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Empty and unparsable replies reach sunburn_fail with status 1 through this
                // callback's onFailed.
                if (!result.equals("[]")) {
                    SunburnBean ls_bean = JsonUtility.fromBean(result, SunburnBean.class);
                    if (ls_bean != null) {
                        v_sunburn.sunburn_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_sunburn.sunburn_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_sunburn.user_token(status, message);
            }
        });
    }
}
