/*
 * Posts a PromptModel holding only the user id to RequestUrl.prompt and reports the outcome to the
 * V_PromptPerseneter view. Success and failure reach the view as fixed texts, so the server's
 * reply body and failure message are never shown; a token rejection is forwarded as received.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.PromptModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 提示扣豆
 */

public class PromptPerseneter implements I_PromptPerseneter{

    PromptModel promptModel;
    V_PromptPerseneter v_promptPerseneter;

    public PromptPerseneter(V_PromptPerseneter v_promptPerseneter) {
        this.v_promptPerseneter = v_promptPerseneter;
    }

    @Override
    public void prompt(String userId) {
        promptModel = new PromptModel();
        promptModel.setUserId(userId);
        HttpHelper.post(RequestUrl.prompt, promptModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                    // Any reply routed to onSuccess is shown as a completed deduction, since the
                    // body is not inspected.
                    v_promptPerseneter.prompt_success("扣豆成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                v_promptPerseneter.prompt_fail(status,"扣豆失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_promptPerseneter.user_token(status,message);
            }
        });
    }

}
