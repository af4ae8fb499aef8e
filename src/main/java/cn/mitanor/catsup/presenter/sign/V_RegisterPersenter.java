/*
 * Receives a result string, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

public interface V_RegisterPersenter {

    void register_success(String result);
    void register_fail(int status, String message);
    void user_token(int status, String message);

}
