/*
 * Fetches a single QueryBean for one user with a GET to the query endpoint and passes the outcome
 * to the V_QueryPresenter view through one of three methods. The view is fixed at construction.
 * Each query call builds a fresh request model and reports back asynchronously through an
 * anonymous HttpResponseCallback.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.QueryBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.QueryModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class QueryPresenter implements I_QueryPresenter{

    /**
     * Replaced on every query call. The callback never reads it, so a later call does not change
     * an earlier request.
     */
    QueryModel queryModel;
    V_QueryPresenter v_queryPresenter;

    public QueryPresenter(V_QueryPresenter v_queryPresenter) {
        this.v_queryPresenter = v_queryPresenter;
    }

    @Override
    public void query(String userId) {
        queryModel = new QueryModel();
        queryModel.setUserId(userId);
        HttpHelper.get(RequestUrl.query, queryModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" and a body that parses to null both go to this callback's
                // own onFailed with status 1. The view therefore gets them through query_fail, the
                // same as a server failure.
                if (!result.equals("[]")) {
                    QueryBean ls_bean = JsonUtility.fromBean(result, QueryBean.class);
                    if (ls_bean != null) {
                        v_queryPresenter.query_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_queryPresenter.query_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_queryPresenter.user_token(status, message);
            }
        });
    }
}
