package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.CompetitiveGamesBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.CompetitiveGamesModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 参与针对游戏的初始化
 */
public class CompetitiveGamesPresenter implements I_CompetitiveGamesPresenter {
    CompetitiveGamesModel gamesModel;
    V_CompetitiveGames v_competitiveGames;

    public CompetitiveGamesPresenter(V_CompetitiveGames v_competitiveGames) {
        this.v_competitiveGames = v_competitiveGames;
    }

    /**
     * Posts userId, gameWayId, gameSessionId and productId to RequestUrl.joinGame. The setters run
     * in a different order from the parameters, but each value goes to its matching field.
     */
    @Override
    public void competitiveGames(String userId, String gameWayId, String gameSessionId, String productId) {
        gamesModel = new CompetitiveGamesModel();
        gamesModel.setUserId(userId);
        gamesModel.setGameSessionId(gameSessionId);
        gamesModel.setGameWayId(gameWayId);
        gamesModel.setProductId(productId);

        HttpHelper.post(RequestUrl.joinGame, gamesModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the exact text "[]" is treated as empty. It is reported through onFailed
                // with status 1.
                if (result.equals("[]")) {

                    onFailed(REQUEST_CODE_NULL_DATA, "暂无数据!");
                } else {
                    // The reply is one object. A null parse takes the same failure path, so
                    // competitiveGames_success never receives null.
                    CompetitiveGamesBean ls_bean = JsonUtility.fromBean(result, CompetitiveGamesBean.class);
                    if (ls_bean != null) {
                        v_competitiveGames.competitiveGames_success(ls_bean);
                    } else {
                        onFailed(REQUEST_CODE_NULL_DATA, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_competitiveGames.competitiveGames_fail(status, message);

            }

            @Override
            public void onSacveToken(int status, String message) {
                v_competitiveGames.user_token(status, message);
            }
        });
    }
}
