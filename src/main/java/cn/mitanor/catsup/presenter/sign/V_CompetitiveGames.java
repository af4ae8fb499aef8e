/*
 * Receives one CompetitiveGamesBean on success, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.CompetitiveGamesBean;

public interface V_CompetitiveGames {
    void competitiveGames_success(CompetitiveGamesBean bean);

    void competitiveGames_fail(int status, String message);

    void user_token(int status, String message);
}
