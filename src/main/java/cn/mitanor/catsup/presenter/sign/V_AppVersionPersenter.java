/*
 * Receives one AppVersionBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AppVersionBean;

public interface V_AppVersionPersenter {
    void appVersion_success(AppVersionBean bean);

    void appVersion_fail(int status, String message);

    void user_token(int status, String message);
}
