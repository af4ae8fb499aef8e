/*
 * Receives one AuthorizeLoginBean on success, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AuthorizeLoginBean;

public interface V_AuthorizeLoginPersenter {
    void authorizeLogin_success(AuthorizeLoginBean bean);

    void authorizeLogin_fail(int status, String message);

    void user_token(int status, String message);
}
