/*
 * Receives one BeforeBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.BeforeBean;

public interface V_BeforePersenter {
    void before_success(BeforeBean bean);

    void before_fail(int status, String message);

    void user_token(int status, String message);
}
