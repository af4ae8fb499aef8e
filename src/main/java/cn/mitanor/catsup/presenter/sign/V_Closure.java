/*
 * Receives one BeanClosure, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.BeanClosure;

public interface V_Closure {
    void closure_success(BeanClosure bean);

    void closure_fail(int status, String message);

    void user_token(int status, String message);
}
