/*
 * Receives one MyBaskOrderBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.MyBaskOrderBean;

public interface V_MyBaskOrderPersenter {
    void myBaskOrder_success(MyBaskOrderBean bean);

    void myBaskOrder_fail(int status, String message);

    void user_token(int status, String message);
}
