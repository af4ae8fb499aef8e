/*
 * Receives a List of RechargeBean on success, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.RechargeBean;

import java.util.List;

public interface V_Recharge {

    void recharge_success(List<RechargeBean> list);

    void recharge_fail(int status, String message);

    void user_token(int status, String message);
}
