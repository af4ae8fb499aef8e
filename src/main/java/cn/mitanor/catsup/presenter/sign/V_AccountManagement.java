/*
 * Receives account management results: one AccountManagementBean, or a status and message for
 * failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AccountManagementBean;

public interface V_AccountManagement {
    void accountManagement_success(AccountManagementBean bean);

    void accountManagement_fail(int status, String message);

    void user_token(int status, String message);
}
