/*
 * Loads the details of one product by its id and hands the result to the V_MainDetails view given
 * at construction. mainDetails puts the id in a MainDetailsModel and sends it with HttpHelper.get
 * to RequestUrl.queryGame. The callback parses the body as a list of MainDetailsBean for
 * details_success. An exact "[]" body and a null parse both become details_fail with status 1 and
 * the same no-data text, while server failures and token rejections are forwarded unchanged.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.MainDetailsBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.MainDetailsModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 游戏详情页
 */

public class MainDetailsPresenter implements I_MainDetailsPresenter {

    MainDetailsModel mainDetailsModel;

    V_MainDetails v_mainDetails;

    public MainDetailsPresenter(V_MainDetails v_mainDetails) {
        this.v_mainDetails = v_mainDetails;
    }

    @Override
    public void mainDetails(String productId) {
        mainDetailsModel = new MainDetailsModel();
        mainDetailsModel.setProductId(productId);
        HttpHelper.get(RequestUrl.queryGame, mainDetailsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if(!result.equals("[]")) {
                    List<MainDetailsBean> mainDetailsBeans = JsonUtility.fromList(result, MainDetailsBean.class);
                    if (mainDetailsBeans != null) {
                        v_mainDetails.details_success(mainDetailsBeans);
                    } else {
                        // Calling onFailed here sends a parse failure down the same path as a
                        // server failure, so the view implements one failure handler for both.
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_mainDetails.details_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_mainDetails.user_token(status,message);
            }
        });
    }

}
