/*
 * Loads one page of baskOrder data as a SunburnBean, by page number and type, and reports it to
 * the V_Sunburn view. It uses the same endpoint, bean and view type as SunburnPresenter but sets
 * no user id on its model.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.SunburnBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.SunburnMainModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class SunburnMainPresenter implements I_SunburnMainPresenter {

    SunburnMainModel sunburnModel;
    V_Sunburn v_sunburn;

    public SunburnMainPresenter(V_Sunburn v_sunburn) {
        this.v_sunburn = v_sunburn;
    }

    @Override
    public void sunburn(int currentPage, String type) {
        sunburnModel = new SunburnMainModel();
        sunburnModel.setCurrentPage(currentPage);
        sunburnModel.setType(type);
        HttpHelper.get(RequestUrl.baskOrder, sunburnModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty array or a null parse goes to onFailed with status 1, so sunburn_fail
                // also stands for an empty page.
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
