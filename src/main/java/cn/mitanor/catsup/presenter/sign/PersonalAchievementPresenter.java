/*
 * Loads a user's personal achievement records and hands them to the V_PersonalAchievement view.
 * personalAchievement fills a PersonalAchievementModel with the user id, gameWayId, productId,
 * issue, an int page and winnerId, then sends it with HttpHelper.get to
 * RequestUrl.particiAthletics. The callback parses the body as a list of PersonalAchievementBean
 * for personalAchievement_success. Empty or unparsable bodies, server failures and token
 * rejections go to personalAchievement_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.PersonalAchievementBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.PersonalAchievementModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 个人战绩
 */

public class PersonalAchievementPresenter implements I_PersonalAchievementPresenter{

    PersonalAchievementModel personalAchievementModel;

    V_PersonalAchievement v_personalAchievement;

    public PersonalAchievementPresenter(V_PersonalAchievement v_personalAchievement) {
        this.v_personalAchievement = v_personalAchievement;
    }

    /**
     * All six arguments are set on one new model before the request, so the server receives them
     * together; currentPage is the only one that is not a String.
     */
    @Override
    public void personalAchievement(String userId, String gameWayId, String productId, String issue,
                                    int currentPage, String winnerId) {
        personalAchievementModel = new PersonalAchievementModel();
        personalAchievementModel.setUserId(userId);
        personalAchievementModel.setGameWayId(gameWayId);
        personalAchievementModel.setProductId(productId);
        personalAchievementModel.setIssue(issue);
        personalAchievementModel.setCurrentPage(currentPage);
        personalAchievementModel.setWinnerId(winnerId);
        HttpHelper.get(RequestUrl.particiAthletics, personalAchievementModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // For example, a body of "[]" skips parsing and the view receives
                // personalAchievement_fail with status 1 and the no-data text; a body the parser
                // turns into null ends the same way.
                if(!result.equals("[]")) {
                    List<PersonalAchievementBean> achievementBeans = JsonUtility.fromList(result, PersonalAchievementBean.class);
                    if (achievementBeans != null) {
                        v_personalAchievement.personalAchievement_success(achievementBeans);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_personalAchievement.personalAchievement_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_personalAchievement.user_token(status,message);
            }
        });
    }

}
