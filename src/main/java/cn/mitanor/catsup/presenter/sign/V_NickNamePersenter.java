/*
 * Receives a result string, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

public interface V_NickNamePersenter {
    void nickName_success(String result);

    void nickName_fail(int status, String message);

    void user_token(int status, String message);
}
