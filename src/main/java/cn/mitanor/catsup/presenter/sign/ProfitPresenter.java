/*
 * Loads one page of profit data and passes it to the V_Profit view. profit fills a ProfitModel
 * with the parent id and page number and sends it with HttpHelper.get to RequestUrl.profit. The
 * callback ends in profit_success with the parsed bean, or in profit_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ProfitBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.ProfitModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class ProfitPresenter implements I_ProfitPresenter{

    /**
     * A fresh model replaces this field on each profit call; the callback does not read it.
     */
    ProfitModel profitModel;
    V_Profit v_profit;

    public ProfitPresenter(V_Profit v_profit) {
        this.v_profit = v_profit;
    }

    /**
     * uuid is sent as the parent id, together with the current page.
     */
    @Override
    public void profit(String  uuid, int currentPage) {
        profitModel = new ProfitModel();
        profitModel.setParentId(uuid);
        profitModel.setCurrentPage(currentPage);
        HttpHelper.get(RequestUrl.profit, profitModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if(!result.equals("[]")) {
                    // The body is parsed as a single ProfitBean object, not as a list.
                    ProfitBean profitBean = JsonUtility.fromBean(result, ProfitBean.class);
                    if (profitBean != null) {
                        v_profit.profit_success(profitBean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }else {
                    // Only the exact "[]" body is caught here; a body such as "{}" goes on to
                    // fromBean, whose result decides between success and failure.
                    onFailed(1,"暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
               v_profit.profit_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_profit.user_token(status,message);
            }
        });
    }

}
