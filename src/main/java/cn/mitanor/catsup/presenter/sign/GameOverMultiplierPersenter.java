/*
 * Reports the multiplier chosen at the end of a round for one participation record, and passes the
 * server's parsed reply to the view. gameOverMultiplier fills a new GameOverMultiplierModel and
 * sends it through HttpHelper.post. The callback parses the result into a GameOverMultiplierBean
 * or turns it into a failure.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.GameOverMultiplierBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.GameOverMultiplierModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

//局结束倍率控制层

public class GameOverMultiplierPersenter implements I_GameOverMultiplierPersenter {

    /**
     * participationRvecordId : 参赛记录表id
     * multiplier : 倍率
     */

    //声明依赖的对象
    GameOverMultiplierModel multiplierModel;
    V_GameOverMultiplierPersenter v_gameOverMultiplierPersenter;

    public GameOverMultiplierPersenter(V_GameOverMultiplierPersenter v_gameOverMultiplierPersenter) {
        this.v_gameOverMultiplierPersenter = v_gameOverMultiplierPersenter;
    }

    @Override
    public void gameOverMultiplier(String participationRvecordId, String multiplier) {
        // Both values stay strings here, and the model field is replaced on each call.
        multiplierModel = new GameOverMultiplierModel();
        multiplierModel.setParticipationRvecordId(participationRvecordId);
        multiplierModel.setMultiplier(multiplier);

        // This is posted rather than sent with HttpHelper.get, but the reply is parsed the same
        // way as the share-record lookup.
        HttpHelper.post(RequestUrl.gameOverMultiplier, multiplierModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply of exactly "[]" is treated as no data and becomes onFailed(1, ...)
                // without any parsing.
                if (!result.equals("[]")) {
                    GameOverMultiplierBean ls_bean = JsonUtility.fromBean(result, GameOverMultiplierBean.class);
                    if (ls_bean != null) {
                        v_gameOverMultiplierPersenter.gameOverMultiplier_success(ls_bean);
                    } else {
                        // When JsonUtility.fromBean yields null, this callback's own onFailed
                        // runs. The view then receives gameOverMultiplier_fail with status 1
                        // rather than a success with no bean.
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_gameOverMultiplierPersenter.gameOverMultiplier_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_gameOverMultiplierPersenter.user_token(status,message);
            }
        });
    }
}
