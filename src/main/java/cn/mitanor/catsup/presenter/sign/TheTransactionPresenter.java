/*
 * Fetches one page of transaction records of a given type and passes the parsed list to
 * V_TheTransaction. The model is filled and sent by GET as in the team information presenter. Here
 * the body is read with JsonUtility.fromList as a List of TheTransactionBean rather than as a
 * single bean.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.TheTransactionBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.TheTransactionMoedl;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class TheTransactionPresenter implements I_TheTransactionPresenter {

    V_TheTransaction v_theTransaction;
    TheTransactionMoedl theTransactionMoedl;

    public TheTransactionPresenter(V_TheTransaction v_theTransaction){
        this.v_theTransaction =v_theTransaction;
    }

    @Override
    public void theTransaction(String userId, int page, String type) {

        theTransactionMoedl = new TheTransactionMoedl();
        theTransactionMoedl.setUserId(userId);
        theTransactionMoedl.setCurrentPage(page);
        theTransactionMoedl.setType(type);


        HttpHelper.get(RequestUrl.transaction, theTransactionMoedl, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {

                // A literal "[]" body skips parsing and is reported through onFailed(1, ...) as no
                // data.
                if(result.equals("[]")){
                    onFailed(1,"暂无数据!");
                }else{
                    List<TheTransactionBean> ls_bean = JsonUtility.fromList(result, TheTransactionBean.class);

                    // Only null is screened here, so an empty list that reaches this point is
                    // still passed to the view as a success.
                    if(ls_bean!=null){
                        v_theTransaction.theTransaction_success(ls_bean);
                    }else{
                        onFailed(1,"暂无数据!");
                    }
                }


            }

            @Override
            public void onFailed(int status, String message) {

                // This receives both server failures and the two no-data redirects from onSuccess.
                v_theTransaction.theTransaction_fail(status,message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {

                v_theTransaction.user_token(status,message);

            }
        });

    }
}
