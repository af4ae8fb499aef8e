/*
 * Callbacks for the sunburn request: success delivers a SunburnBean, while failure and user_token
 * carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.SunburnBean;

public interface V_Sunburn {
    void sunburn_success(SunburnBean sBurnBean);
    void sunburn_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
