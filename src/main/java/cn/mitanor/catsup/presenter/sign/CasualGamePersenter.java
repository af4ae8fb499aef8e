/*
 * Loads casual-game data for a user and a type and reports it to the V_CasualPersenter view.
 * casual fills a new CasualModel and calls HttpHelper.get on RequestUrl.casualGame. The callback
 * passes a parsed CasualBean to casual_success, or ends in casual_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.CasualBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.CasualModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 休闲
 */
public class CasualGamePersenter implements I_CasualPersenter {
    /**
     * Holds the parameters of the most recent casual call only.
     */
    CasualModel casualModel;
    V_CasualPersenter v_casualPersenter;

    public CasualGamePersenter(V_CasualPersenter v_casualPersenter) {
        this.v_casualPersenter = v_casualPersenter;
    }

    @Override
    public void casual(String userId, String type) {
        casualModel = new CasualModel();
        casualModel.setUserId(userId);
        casualModel.setType(type);
        HttpHelper.get(RequestUrl.casualGame, casualModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Empty-array and unparsable bodies share one outcome: onFailed with status 1,
                // which forwards to casual_fail.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    CasualBean ls_bean = JsonUtility.fromBean(result, CasualBean.class);
                    if (ls_bean != null) {
                        v_casualPersenter.casual_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_casualPersenter.casual_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_casualPersenter.user_token(status, message);
            }
        });
    }
}
