/*
 * Receives a List of MainMassageBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.MainMassageBean;

import java.util.List;

public interface V_MainMessagePersenter {
    void message_success(List<MainMassageBean> list);

    void message_fail(int status, String message);

    void user_token(int status, String message);
}
