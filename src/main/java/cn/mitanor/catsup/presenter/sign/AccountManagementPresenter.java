/*
 * Requests one page of account records for a user and reports the result to the
 * V_AccountManagement view. accountManagement fills a new AccountManagementModel with the user id,
 * page and type, and sends it with HttpHelper.get to RequestUrl.management. The callback handles
 * each reply in one of three ways: accountManagement_success with a parsed AccountManagementBean,
 * accountManagement_fail with a status and message, or user_token for an invalid token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AccountManagementBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.AccountManagementModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 账目管理
 *
 */
public class AccountManagementPresenter implements I_AccountManagementPresenter {
    /**
     * Replaced on every accountManagement call, so it holds only the parameters of the latest
     * request.
     */
    AccountManagementModel accountManagementModel;
    V_AccountManagement v_accountManagement;

    public AccountManagementPresenter(V_AccountManagement v_accountManagement) {
        this.v_accountManagement = v_accountManagement;
    }

    @Override
    public void accountManagement(String userId, int currentPage, String type) {
        accountManagementModel = new AccountManagementModel();
        accountManagementModel.setUserId(userId);
        accountManagementModel.setCurrentPage(currentPage);
        accountManagementModel.setType(type);
        HttpHelper.get(RequestUrl.management, accountManagementModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" counts as no data and goes down the failure path with
                // status 1, as an unparsable body does.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    AccountManagementBean ls_bean = JsonUtility.fromBean(result, AccountManagementBean.class);
                    if (ls_bean != null) {
                        v_accountManagement.accountManagement_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_accountManagement.accountManagement_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_accountManagement.user_token(status, message);
            }
        });
    }
}
