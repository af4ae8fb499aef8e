/*
 * Receives a List of MainDetailsBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.MainDetailsBean;

import java.util.List;

public interface V_MainDetails {
    void details_success(List<MainDetailsBean> list);

    void details_fail(int status, String message);

    void user_token(int status, String message);
}
