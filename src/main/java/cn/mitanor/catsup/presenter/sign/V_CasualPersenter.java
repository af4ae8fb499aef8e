/*
 * Receives one CasualBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.CasualBean;

public interface V_CasualPersenter {
    void casual_success(CasualBean bean);

    void casual_fail(int status, String message);

    void user_token(int status, String message);
}
