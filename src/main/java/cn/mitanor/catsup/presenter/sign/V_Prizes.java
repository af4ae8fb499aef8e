/*
 * Receives a List of PrizesBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.PrizesBean;

import java.util.List;

public interface V_Prizes {
    void prizes_success(List<PrizesBean> list);

    void prizes_fail(int status, String message);

    void user_token(int status, String message);
}
