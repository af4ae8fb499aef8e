/*
 * Loads one page of a user's MyBaskOrder records and passes it to the V_MyBaskOrderPersenter view.
 * order fills a MyBaskOrderModel with the user id and an int page number and sends it with
 * HttpHelper.get to RequestUrl.myBaskOrder. The callback parses a success body as one
 * MyBaskOrderBean and ends in exactly one of myBaskOrder_success, myBaskOrder_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.MyBaskOrderBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.MyBaskOrderModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class MyBaskOrderPersenter implements I_MyBaskOrderPersenter{

    MyBaskOrderModel orderModel;
    V_MyBaskOrderPersenter v_myBaskOrderPersenter;

    public MyBaskOrderPersenter(V_MyBaskOrderPersenter v_myBaskOrderPersenter) {
        this.v_myBaskOrderPersenter = v_myBaskOrderPersenter;
    }

    @Override
    public void order(String userId, int currentPage) {
        orderModel = new MyBaskOrderModel();
        orderModel.setUserId(userId);
        orderModel.setCurrentPage(currentPage);
        HttpHelper.get(RequestUrl.myBaskOrder, orderModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A success body is parsed as a single object below, yet an exact "[]" is caught
                // here first, so an empty array is reported as no data instead of reaching
                // fromBean.
                if(!result.equals("[]")) {
                    MyBaskOrderBean baskOrderBean = JsonUtility.fromBean(result, MyBaskOrderBean.class);
                    if (baskOrderBean != null) {
                        v_myBaskOrderPersenter.myBaskOrder_success(baskOrderBean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                    v_myBaskOrderPersenter.myBaskOrder_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_myBaskOrderPersenter.user_token(status,message);
            }
        });
    }

}
