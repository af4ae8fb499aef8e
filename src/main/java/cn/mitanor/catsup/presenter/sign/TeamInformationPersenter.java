/*
 * Copies a user id and page number into a new TeamInformationModel, sends it as a GET through
 * HttpHelper, and routes each callback outcome to one view method. A body that is exactly "[]", or
 * that JsonUtility.fromBean returns null for, is redirected into onFailed with status 1 and a
 * fixed no-data text, so the view sees it as a failure.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.TeamInformationBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.TeamInformationModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * Builds the team information request and passes every outcome to the view held in
 * v_teamInformationPersenter.
 */
public class TeamInformationPersenter implements I_TeamInformationPersenter {

    V_TeamInformationPersenter v_teamInformationPersenter;
    TeamInformationModel informationModel;

    public TeamInformationPersenter(V_TeamInformationPersenter v_teamInformationPersenter){
        this.v_teamInformationPersenter = v_teamInformationPersenter;
    }

    @Override
    public void teamInformation(String userId, int currentPage) {

        // The model is rebuilt on every call, and the field keeps only the latest one.
        informationModel = new TeamInformationModel();
        informationModel.setUserId(userId);
        informationModel.setCurrentPage(currentPage);


        HttpHelper.get(RequestUrl.teamInformation, informationModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {

                // This is an exact text match. result must be non-null here, or equals throws.
                if(result.equals("[]")){
                    onFailed(1,"暂无数据!");
                }else{
                    TeamInformationBean ls_bean = JsonUtility.fromBean(result, TeamInformationBean.class);
                    if(ls_bean!=null){
                        v_teamInformationPersenter.teamInformation_success(ls_bean);
                    }else{
                        // This uses the same status and text as the empty-array branch, so the
                        // view cannot tell the two cases apart.
                        onFailed(1,"暂无数据!");
                    }

                }

            }

            @Override
            public void onFailed(int status, String message) {

                v_teamInformationPersenter.teamInformation_fail(status,message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {

                v_teamInformationPersenter.user_token(status,message);

            }
        });
    }
}
