/*
 * Requests a page from RequestUrl.before for a product configuration id and hands the result to
 * the V_BeforePersenter view. before builds a new BeforeModel with the page and the configuration
 * id, then calls HttpHelper.get. The callback delivers a parsed BeforeBean to before_success, or
 * ends in before_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.BeforeBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.BeforeModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class BeforePersenter implements I_BeforePersenter {
    BeforeModel beforeModel;
    V_BeforePersenter v_beforePersenter;

    public BeforePersenter(V_BeforePersenter v_beforePersenter) {
        this.v_beforePersenter = v_beforePersenter;
    }

    @Override
    public void before(String productConfigId, int currentPage) {
        beforeModel = new BeforeModel();
        beforeModel.setCurrentPage(currentPage);
        beforeModel.setProductConfigId(productConfigId);
        HttpHelper.get(RequestUrl.before, beforeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both "[]" and a null BeforeBean become failure status 1 with the no-data
                // message, so before_success only receives a non-null bean.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    BeforeBean ls_bean = JsonUtility.fromBean(result, BeforeBean.class);
                    if (ls_bean != null) {
                        v_beforePersenter.before_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_beforePersenter.before_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_beforePersenter.user_token(status, message);
            }
        });
    }
}
