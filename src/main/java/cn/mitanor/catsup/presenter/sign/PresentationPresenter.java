/*
 * Submits a money amount for a user and reports to the V_Presentation view. presentation posts a
 * PresentationModel with the user id and the amount, kept as a String, to RequestUrl.presentation.
 * Replies end in presentation_success, presentation_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.PresentationModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 呈报提现
 */

public class PresentationPresenter implements I_PresentationPresenter{

    PresentationModel presentationModel;
    V_Presentation v_presentation;

    public PresentationPresenter(V_Presentation v_presentation) {
        this.v_presentation = v_presentation;
    }

    @Override
    public void presentation(String userId, String money) {
        presentationModel = new PresentationModel();
        presentationModel.setUserId(userId);
        presentationModel.setMoney(money);
        HttpHelper.post(RequestUrl.presentation, presentationModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Unlike the other post requests in this package, the raw reply body is handed to
                // the view unparsed as the success text.
                v_presentation.presentation_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                v_presentation.presentation_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_presentation.user_token(status,message);
            }
        });
    }

}
