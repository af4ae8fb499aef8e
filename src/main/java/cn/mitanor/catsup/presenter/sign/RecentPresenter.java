/*
 * Loads one page of RecentBean items for a user from the announce endpoint with a GET and passes
 * the list, or a failure, to the V_Recent view. Each recent call builds a new RecentModel that
 * carries the page number and user id, so paging depends only on the caller's page argument.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.RecentBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.RecentModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class RecentPresenter implements I_RecentPresenter{

    RecentModel recentModel;
    V_Recent v_recent;

    public RecentPresenter(V_Recent v_recent) {
        this.v_recent = v_recent;
    }

    @Override
    public void recent(String uuid, int page) {
        recentModel = new RecentModel();
        recentModel.setCurrentPage(page);
        recentModel.setUserId(uuid);
        HttpHelper.get(RequestUrl.announce, recentModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty JSON array, or a body that JsonUtility.fromList turns into null, goes
                // to this callback's onFailed with status 1 and the no-data text. So recent_fail
                // covers both an empty page and a server error.
                if (!result.equals("[]")) {
                    List<RecentBean> ls_bean = JsonUtility.fromList(result, RecentBean.class);
                    if (ls_bean != null) {
                        v_recent.recent_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_recent.recent_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_recent.user_token(status, message);
            }
        });
    }
}
