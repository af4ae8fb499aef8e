/*
 * Loads one user's profile: the id goes into a UserInfoModel sent by GET, and a body that
 * JsonUtility.fromBean parses into a UserInfoBean reaches userInfo_success. A body that is exactly
 * "[]" or parses to null is turned into onFailed with status 1 and a fixed no-data text, which is
 * the same path as a server failure.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.UserInfoBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.UserInfoModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class UserInfoPresenter implements I_UserInfoPresenter {
    UserInfoModel userInfoModel;
    V_UserInfo v_userInfo;


    public UserInfoPresenter(V_UserInfo v_userInfo) {
        this.v_userInfo = v_userInfo;
    }

    @Override
    public void UserInfo(String userId) {
        // A fresh model is built per call, and the callback never reads this field.
        userInfoModel = new UserInfoModel();
        userInfoModel.setUserId(userId);

        HttpHelper.get(RequestUrl.userInfo, userInfoModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {

                if (result.equals("[]")) {
                    onFailed(1, "暂无数据!");
                } else {
                    UserInfoBean ls_bean = JsonUtility.fromBean(result, UserInfoBean.class);
                    if (ls_bean != null) {
                        v_userInfo.userInfo_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_userInfo.userInfo_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                // Token problems go to user_token, not to userInfo_fail.
                v_userInfo.user_token(status, message);
            }
        });


    }
}
