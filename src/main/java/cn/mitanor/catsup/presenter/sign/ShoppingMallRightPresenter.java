/*
 * Fetches one page of products from the conductproduct endpoint with a GET, filtered by category
 * id, gameWayId and a sort value, and reports a ShoppingMallRightBean to the V_ShoppingMallRight
 * view. Each shoppingMallRight call rebuilds rightModel from its four arguments, so the previous
 * page's filters are not kept.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ShoppingMallRightBean;
import cn.mitanor.catsup.bean.ShoppingMallRightModel;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class ShoppingMallRightPresenter implements I_ShoppingMallRightPresenter {

    /**
     * Replaced with a new object on every call. The callback does not read this field, so a new
     * call does not alter a request already sent.
     */
    ShoppingMallRightModel rightModel;
    V_ShoppingMallRight v_shoppingMallRight;

    public ShoppingMallRightPresenter(V_ShoppingMallRight v_shoppingMallRight) {
        this.v_shoppingMallRight = v_shoppingMallRight;
    }

    @Override
    public void shoppingMallRight(String productCategoryId, String gameWayId, int currentPage, String sort) {
        rightModel = new ShoppingMallRightModel();
        rightModel.setProductCategoryId(productCategoryId);
        rightModel.setGameWayId(gameWayId);
        rightModel.setCurrentPage(currentPage);
        rightModel.setSort(sort);
        HttpHelper.get(RequestUrl.conductproduct, rightModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The empty-array text and a null fromBean result both end in onFailed with status
                // 1. So shoppingMallRight_fail also covers an empty page.
                if (!result.equals("[]")) {
                    ShoppingMallRightBean ls_bean = JsonUtility.fromBean(result, ShoppingMallRightBean.class);
                    if (ls_bean != null) {
                        v_shoppingMallRight.shoppingMallRight_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_shoppingMallRight.shoppingMallRight_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_shoppingMallRight.user_token(status, message);
            }
        });
    }
}
