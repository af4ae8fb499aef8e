/*
 * Sends the current version number, an integer type and the package name to RequestUrl.appVersion,
 * and delivers the answer to the V_AppVersionPersenter view. appVersion builds a new
 * AppVersionModel and calls HttpHelper.get. The callback parses an AppVersionBean for
 * appVersion_success, or ends in appVersion_fail or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AppVersionBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.AppVersionModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 检测更新
 */
public class AppVersionPersenter implements I_AppVersionPersenter {
    AppVersionModel appVersionModel;
    V_AppVersionPersenter v_appVersionPersenter;

    public AppVersionPersenter(V_AppVersionPersenter v_appVersionPersenter) {
        this.v_appVersionPersenter = v_appVersionPersenter;
    }

    @Override
    public void appVersion(String versionNo, int type, String packageName) {
        // A fresh model per call means values from an earlier check cannot carry into this
        // request.
        appVersionModel = new AppVersionModel();
        appVersionModel.setVersionNo(versionNo);
        appVersionModel.setType(type);
        appVersionModel.setPackageName(packageName);
        HttpHelper.get(RequestUrl.appVersion,appVersionModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // "[]" is treated as no data. Like a null parse result, it is reported as failure
                // status 1.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    AppVersionBean ls_bean = JsonUtility.fromBean(result,AppVersionBean.class);
                    if (ls_bean != null) {
                        v_appVersionPersenter.appVersion_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_appVersionPersenter.appVersion_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_appVersionPersenter.user_token(status, message);
            }
        });
    }
}
