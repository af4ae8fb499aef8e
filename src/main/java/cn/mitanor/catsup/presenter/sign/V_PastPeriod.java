/*
 * Receives a List of PastPeriodBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.PastPeriodBean;

import java.util.List;

public interface V_PastPeriod {
    void pastPeriod_success(List<PastPeriodBean> list);

    void pastPeriod_fail(int status, String message);

    void user_token(int status, String message);
}
