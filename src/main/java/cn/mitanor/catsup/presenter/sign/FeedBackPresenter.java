/*
 * Submits user feedback text to the server and tells the view given at construction whether it was
 * accepted. feedBack wraps the user id and content in a new FeedBackModel and posts it through
 * HttpHelper.post. The three callback outcomes map to feedBack_success, feedBack_fail and
 * user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.FeedBackModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

//意见反馈控制层

public class FeedBackPresenter implements I_FeedBackPresenter {

    /**
     * userId : 用户id
     * content : 反馈内容
     */

    //声明依赖的对象
    FeedBackModel feedBackModel;
     V_FeedBack v_feedBack;

    public FeedBackPresenter(V_FeedBack v_feedBack) {
        this.v_feedBack = v_feedBack;
    }

    @Override
    public void feedBack(String userId, String content) {
        feedBackModel = new FeedBackModel();
        feedBackModel.setUserId(userId);
        feedBackModel.setContent(content);

        HttpHelper.post(RequestUrl.feedBack, feedBackModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                v_feedBack.feedBack_success("你的问题提交成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                // Only the status code survives from the server; the message shown is always a
                // fixed failure text.
                v_feedBack.feedBack_fail(status,"问题提交失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_feedBack.user_token(status,message);
            }
        });
    }
}
