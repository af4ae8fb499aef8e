/*
 * Posts a user's figures for a game way and a participation record (a millisecond value, a correct
 * count and a multiple) to RequestUrl.closure. The answer goes to the V_Closure view: closure
 * fills a new ClosureModel, and the callback delivers a parsed BeanClosure to closure_success or
 * ends in closure_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.BeanClosure;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.ClosureModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 封闭
 *
 */
public class ClosurePresenter implements I_ClosurePresenter {
    ClosureModel closureModel;
    V_Closure v_closure;

    public ClosurePresenter(V_Closure v_closure) {
        this.v_closure = v_closure;
    }

    @Override
    public void closure(String userId, String gameWayId, String participationRvecordId, String millisecond, String correctNumber, String mulriple) {
        // The numeric-looking values arrive as strings and are copied into the model without any
        // checks.
        closureModel = new ClosureModel();
        closureModel.setUserId(userId);
        closureModel.setGameWayId(gameWayId);
        closureModel.setParticipationRvecordId(participationRvecordId);
        closureModel.setMillisecond(millisecond);
        closureModel.setMulriple(mulriple);
        closureModel.setCorrectNumber(correctNumber);

        // This is sent with HttpHelper.post, unlike the HttpHelper.get lookups.
        HttpHelper.post(RequestUrl.closure, closureModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // "[]" or a null BeanClosure becomes failure status 1 with the no-data message,
                // which reaches the view through closure_fail.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    BeanClosure ls_bean = JsonUtility.fromBean(result, BeanClosure.class);
                    if (ls_bean != null) {
                        v_closure.closure_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_closure.closure_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_closure.user_token(status, message);
            }
        });
    }
}
