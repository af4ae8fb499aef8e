/*
 * Requests one page of results for a game way, product and issue, and passes them to the
 * V_AllTheResults view. allTheResults fills a new PersonalAchievementModel and requests
 * RequestUrl.particiAthletics with HttpHelper.get. The reply is mapped to allTheResults_success
 * with a list of PersonalAchievementBean, to allTheResults_fail, or to user_token.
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
 * 所有的成绩
 */
public class AllTheResultsPresenter implements I_AllTheResultsPresenter {
    /**
     * Overwritten by each allTheResults call. The callback never reads it, so a second request
     * started before the first one answers does not change how the first reply is handled.
     */
    PersonalAchievementModel achievementModel;
    V_AllTheResults v_allTheResults;

    public AllTheResultsPresenter(V_AllTheResults allTheResults) {
        this.v_allTheResults = allTheResults;
    }

    @Override
    public void allTheResults(String gameWayId, String productId, String issue, int currentPage) {
        achievementModel = new PersonalAchievementModel();
        achievementModel.setGameWayId(gameWayId);
        achievementModel.setCurrentPage(currentPage);
        achievementModel.setIssue(issue);
        achievementModel.setProductId(productId);
        HttpHelper.get(RequestUrl.particiAthletics, achievementModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty-array body is not passed on as an empty page; it reaches the view as
                // failure status 1.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    List<PersonalAchievementBean> ls_bean = JsonUtility.fromList(result, PersonalAchievementBean.class);
                    if (ls_bean != null) {
                        v_allTheResults.allTheResults_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_allTheResults.allTheResults_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_allTheResults.user_token(status, message);
            }
        });
    }
}
