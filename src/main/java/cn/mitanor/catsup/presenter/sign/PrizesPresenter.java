/*
 * Fetches the prize list and passes it to the V_Prizes view. prizes sends HttpHelper.get to
 * RequestUrl.product with no model. The callback parses the body as a list of PrizesBean for
 * prizes_success, turns an exact "[]" body or a null parse into prizes_fail with status 1, and
 * forwards server failures and token rejections.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.PrizesBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 奖品列表
 */

public class PrizesPresenter implements I_PrizesPresenter{

    V_Prizes v_prizes;

    public PrizesPresenter(V_Prizes v_prizes) {
        this.v_prizes = v_prizes;
    }

    @Override
    public void prizes() {
        // No model is sent, so this code adds no parameters to the prize list request.
        HttpHelper.get(RequestUrl.product, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if(!result.equals("[]")) {
                    List<PrizesBean> prizesBeans = JsonUtility.fromList(result, PrizesBean.class);
                    if (prizesBeans != null) {
                        v_prizes.prizes_success(prizesBeans);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_prizes.prizes_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_prizes.user_token(status,message);
            }
        });
    }

}
