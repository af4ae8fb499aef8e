/*
 * Callbacks for fetching user info: success delivers a UserInfoBean, while failure and user_token
 * carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.UserInfoBean;

/**
 * 获取用户信息接口代理
 */
public interface V_UserInfo {
    void userInfo_success(UserInfoBean ls_bean);
    void userInfo_fail(int errorCode, String message);
    void user_token(int errorCode, String message);
}
