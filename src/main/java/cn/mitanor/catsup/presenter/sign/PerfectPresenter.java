/*
 * Updates a user's bankCard and bankName and reports to the V_PerfectPresenter view. perfect posts
 * a PerfectModel with the user id and both bank values to RequestUrl.perfect. Success always shows
 * a fixed text, while failures keep the server's own status and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.PerfectModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 完善------>修改银行卡和开户行
 */

public class PerfectPresenter implements I_PerfectPresenter{

    PerfectModel perfectModel;
    V_PerfectPresenter v_perfectPresenter;

    public PerfectPresenter(V_PerfectPresenter v_perfectPresenter) {
        this.v_perfectPresenter = v_perfectPresenter;
    }

    @Override
    public void perfect(String userId, String bankCard,String bankName) {
        perfectModel = new PerfectModel();
        perfectModel.setUserId(userId);
        perfectModel.setBankCard(bankCard);
        perfectModel.setBankName(bankName);
        HttpHelper.post(RequestUrl.perfect, perfectModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                v_perfectPresenter.perfect_success("成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                // Unlike the password and nickname presenters, this one passes the server's
                // failure message through unchanged.
                v_perfectPresenter.perfect_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_perfectPresenter.user_token(status,message);
            }
        });
    }

}
