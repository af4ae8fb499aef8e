/*
 * Receives one FindShareRecordBean on success, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.FindShareRecordBean;

public interface V_FindShareRecordPersenter {
    void findShareRecord_success(FindShareRecordBean bean);

    void findShareRecord_fail(int status, String message);

    void user_token(int status, String message);
}
