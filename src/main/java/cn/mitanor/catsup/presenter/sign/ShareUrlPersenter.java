package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ShareUrlBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.ShareUrlModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class ShareUrlPersenter implements I_ShareUrlPersenter {

    ShareUrlModel shareUrlModel;
    V_ShareUrlPersenter v_shareUrlPersenter;

    public ShareUrlPersenter(V_ShareUrlPersenter v_shareUrlPersenter) {
        this.v_shareUrlPersenter = v_shareUrlPersenter;
    }

    @Override
    public void shareUrl(String userId, String type, String beans) {
        // A new model is built on each call, so the field holds only the latest userId, type and
        // beans.
        shareUrlModel = new ShareUrlModel();
        shareUrlModel.setUserId(userId);
        shareUrlModel.setType(type);
        shareUrlModel.setBeans(beans);
        // This is a POST, and the body is parsed as a single object.
        HttpHelper.post(RequestUrl.shareUrl, shareUrlModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]", or a null from JsonUtility, goes to onFailed with status
                // 1. It reaches shareUrl_fail like any request error.
                if (!result.equals("[]")) {
                    ShareUrlBean ls_bean = JsonUtility.fromBean(result, ShareUrlBean.class);
                    if (ls_bean != null) {
                        v_shareUrlPersenter.shareUrl_success(ls_bean);
                    } else {
                        onFailed(REQUEST_CODE_NULL_DATA, "暂无数据!");
                    }
                }else {
                    onFailed(REQUEST_CODE_NULL_DATA, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_shareUrlPersenter.shareUrl_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                v_shareUrlPersenter.user_token(status, message);
            }
        });
    }
}
