/*
 * Posts an address record and reports the outcome to the V_OperationPresenter view. operation
 * copies its ten string arguments (userId, id, name, mobile, zipCode, detail, provincial, urban,
 * area and def) into an OperationModel and posts it to RequestUrl.operation. Success and failure
 * become fixed texts, and a token rejection is forwarded unchanged.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.OperationModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 操作地址详情页
 */

public class OperationPresenter implements I_OperationPresenter{

    OperationModel operationModel;
    V_OperationPresenter v_operationPresenter;
    public OperationPresenter(V_OperationPresenter v_operationPresenter) {
        this.v_operationPresenter = v_operationPresenter;
    }

    /**
     * Every value is passed through as a String, def included, and none is checked for null or
     * emptiness before the post.
     */
    @Override
    public void operation(String userId, String id, String name, String mobile, String zipCode,
                          String detail, String provincial, String urban, String area, String def) {
        operationModel = new OperationModel();
        operationModel.setUserId(userId);
        operationModel.setId(id);
        operationModel.setName(name);
        operationModel.setMobile(mobile);
        operationModel.setZipCode(zipCode);
        operationModel.setDetail(detail);
        operationModel.setProvincial(provincial);
        operationModel.setUrban(urban);
        operationModel.setArea(area);
        operationModel.setDef(def);
        HttpHelper.post(RequestUrl.operation, operationModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                    // The fixed success text is sent whatever the reply contains; onFailed
                    // likewise replaces the server's message with a fixed text.
                    v_operationPresenter.operation_success("添加成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                v_operationPresenter.operation_fail(status,"添加失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                    v_operationPresenter.user_token(status,message);
            }
        });
    }

}
