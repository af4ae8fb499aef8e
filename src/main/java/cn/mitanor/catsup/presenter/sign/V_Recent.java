/*
 * Receives a List of RecentBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.RecentBean;

import java.util.List;

public interface V_Recent {
    void recent_success(List<RecentBean> list);

    void recent_fail(int status, String message);

    void user_token(int status, String message);
}
