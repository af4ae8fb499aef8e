/*
 * Receives one DetailsBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.DetailsBean;

public interface V_Details {
    void details_success(DetailsBean bean);

    void details_fail(int status, String message);

    void user_token(int status, String message);
}
