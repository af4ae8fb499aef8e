/*
 * Receives a result string, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

public interface V_PerfectPresenter {
    void perfect_success(String result);

    void perfect_fail(int status, String message);

    void user_token(int status, String message);
}
