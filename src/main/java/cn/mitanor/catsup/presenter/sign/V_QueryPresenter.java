/*
 * Receives one QueryBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.QueryBean;

public interface V_QueryPresenter {

    void query_success(QueryBean bean);

    void query_fail(int status, String message);

    void user_token(int status, String message);
}
