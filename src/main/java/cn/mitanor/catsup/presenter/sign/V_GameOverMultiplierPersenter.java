/*
 * Receives one GameOverMultiplierBean on success, or a status and message for a failure or a
 * user_token call.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.GameOverMultiplierBean;

public interface V_GameOverMultiplierPersenter {
    void gameOverMultiplier_success(GameOverMultiplierBean bean);

    void gameOverMultiplier_fail(int status, String message);

    void user_token(int status, String message);
}
