/*
 * Submits a problem report: six strings are copied into an UpsunburnModel and posted through
 * HttpHelper, and the outcome goes to V_UpsunburnPersenter. Success and failure are reported with
 * fixed texts, while a token failure forwards the server's own status and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.UpsunburnModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

public class UpsunburnPersenter implements I_UpsunburnPersenter {

    V_UpsunburnPersenter v_upsunburnPersenter;
    UpsunburnModel upsunburnModel;

    public UpsunburnPersenter(V_UpsunburnPersenter v_upsunburnPersenter){
        this.v_upsunburnPersenter = v_upsunburnPersenter;
    }

    @Override
    public void upsunburn(String usrId, String gameSessionId, String productId, String gameWayId, String issue, String evaluate) {

        // The order of the setters does not matter. All six values are set before the post starts,
        // so HttpHelper receives a complete model.
        upsunburnModel = new UpsunburnModel();
        upsunburnModel.setEvaluate(evaluate);
        upsunburnModel.setGameSessionId(gameSessionId);
        upsunburnModel.setGameWayId(gameWayId);
        upsunburnModel.setIssue(issue);
        upsunburnModel.setProductId(productId);
        upsunburnModel.setUsrId(usrId);

        HttpHelper.post(RequestUrl.upsunburn, upsunburnModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                v_upsunburnPersenter.upsunburn_success("你的问题提交成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                // Only the status survives from the server; its message is replaced.
                v_upsunburnPersenter.upsunburn_fail(status,"问题提交失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_upsunburnPersenter.user_token(status,message);
            }
        });

    }
}
