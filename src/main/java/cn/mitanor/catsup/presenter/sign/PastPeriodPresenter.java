/*
 * Loads one page of past-period records for a user and product and hands them to the V_PastPeriod
 * view. pastPeriod fills a PastPeriodModel with the user id, an int page number and the product id
 * and sends it with HttpHelper.get to RequestUrl.pastRecord. The callback parses the body as a
 * list of PastPeriodBean for pastPeriod_success and forwards failures and token rejections to
 * pastPeriod_fail and user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.PastPeriodBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.PastPeriodModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 往期记录
 */

public class PastPeriodPresenter implements I_PastPeriodPresenter{

    PastPeriodModel pastPeriodModel;

    V_PastPeriod v_pastPeriod;

    public PastPeriodPresenter(V_PastPeriod v_pastPeriod) {
        this.v_pastPeriod = v_pastPeriod;
    }

    /**
     * The page number is an int here, while JokeListPersenter takes its page as a String; the type
     * each model's setter accepts decides this.
     */
    @Override
    public void pastPeriod(String userId, int currentPage,String productId) {
        pastPeriodModel = new PastPeriodModel();
        pastPeriodModel.setUserId(userId);
        pastPeriodModel.setCurrentPage(currentPage);
        pastPeriodModel.setProductId(productId);
        HttpHelper.get(RequestUrl.pastRecord, pastPeriodModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" and a null parse both end in pastPeriod_fail with status 1 and the
                // same no-data text, so the view cannot tell an empty page from an unreadable one.
                if(!result.equals("[]")) {
                    List<PastPeriodBean> pastPeriodBeans = JsonUtility.fromList(result, PastPeriodBean.class);
                    if (pastPeriodBeans != null) {
                        v_pastPeriod.pastPeriod_success(pastPeriodBeans);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_pastPeriod.pastPeriod_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_pastPeriod.user_token(status,message);
            }
        });
    }

}
