/*
 * Requests a user's list of RechargeBean records from the recharge endpoint with a GET, keyed only
 * by uuid, and reports to the V_Recharge view. A parsed list goes to recharge_success. Empty or
 * unparsable bodies and server failures all reach recharge_fail, and token expiry goes to
 * user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.RechargeBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.RechargeModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class RechargePresenter implements I_RechargePresenter{

    RechargeModel rechargeModel;
    V_Recharge v_recharge;

    public RechargePresenter(V_Recharge v_recharge) {
        this.v_recharge = v_recharge;
    }

    @Override
    public void recharge(String uuid) {
        rechargeModel = new RechargeModel();
        rechargeModel.setUuid(uuid);
        HttpHelper.get(RequestUrl.recharge, rechargeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The literal "[]" is checked before parsing, so an empty list never reaches
                // recharge_success. The view gets status 1 with the no-data text instead.
                if (!result.equals("[]")) {
                    List<RechargeBean> ls_bean = JsonUtility.fromList(result, RechargeBean.class);
                    if (ls_bean != null) {
                        v_recharge.recharge_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_recharge.recharge_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_recharge.user_token(status, message);
            }
        });
    }
}
