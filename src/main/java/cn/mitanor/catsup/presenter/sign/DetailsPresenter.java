/*
 * Requests details for one product within a game way and issue for the V_Details view. details
 * builds a new DetailsModel and calls HttpHelper.get on RequestUrl.detail. The callback delivers a
 * parsed DetailsBean to details_success, or ends in details_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.DetailsBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.DetailsModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 商品详情
 */
public class DetailsPresenter implements I_DetailsPresenter {
    DetailsModel detailsModel;
    V_Details v_details;

    public DetailsPresenter(V_Details v_details) {
        this.v_details = v_details;
    }

    @Override
    public void details(String uuid, String gameWayId, String productId, String issue) {
        detailsModel = new DetailsModel();
        // The first parameter, uuid, is stored as the model's user id.
        detailsModel.setUserId(uuid);
        detailsModel.setGameWayId(gameWayId);
        detailsModel.setProductId(productId);
        detailsModel.setIssue(issue);
        HttpHelper.get(RequestUrl.detail, detailsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // "[]" and an unparsable body are both treated as no data and reported with status
                // 1.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    DetailsBean ls_bean = JsonUtility.fromBean(result, DetailsBean.class);
                    if (ls_bean != null) {
                        v_details.details_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_details.details_fail(status, message);

            }

            // Token problems skip details_fail and go to user_token, so the view can handle them
            // apart from missing data.
            @Override
            public void onTokenInvalid(int status, String message) {
                v_details.user_token(status, message);
            }
        });
    }
}
