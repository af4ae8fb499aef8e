/*
 * Loads the list of ShoppingMallLeftBean categories from the productCategory endpoint and hands it
 * to the V_ShoppingMallLeft view. Unlike the other presenters here, it keeps no request model. The
 * GET is sent with null parameters, so every call makes the same request.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ShoppingMallLeftBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * @describe 商城产品分类
 */

public class ShoppingMallLeftPresenter implements I_ShoppingMallLeft {

    V_ShoppingMallLeft v_shoppingMallLeft;

    public ShoppingMallLeftPresenter(V_ShoppingMallLeft v_shoppingMallLeft) {
        this.v_shoppingMallLeft = v_shoppingMallLeft;
    }

    @Override
    public void shoppingMallLeft() {
        // No parameter model is passed, so the request depends only on the endpoint.
        HttpHelper.get(RequestUrl.productCategory, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty array or a null parse goes to onFailed with status 1 and the no-data
                // text, which reaches shoppingMallLeft_fail.
                if (!result.equals("[]")) {
                    List<ShoppingMallLeftBean> ls_bean = JsonUtility.fromList(result, ShoppingMallLeftBean.class);
                    if (ls_bean != null) {
                        v_shoppingMallLeft.shoppingMallLeft_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_shoppingMallLeft.shoppingMallLeft_fail(status, message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_shoppingMallLeft.user_token(status, message);
            }
        });
    }
}
