/*
 * Fetches a user's share records and delivers them to the view as a parsed FindShareRecordBean.
 * findShareRecord sends a new model holding the user id through HttpHelper.get, and the callback
 * parses the reply. Any reply that yields no bean is turned into a failure, so the view sees one
 * path for both errors and empty data.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.FindShareRecordBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.FindShareRecordModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

//查找分享记录控制层

public class FindShareRecordPersenter implements I_FindShareRecordPersenter {

    /**
     * userId : 用户id
     */

    //声明依赖的类
    FindShareRecordModel recordModel;
     V_FindShareRecordPersenter v_findShareRecordPersenter;

    public FindShareRecordPersenter(V_FindShareRecordPersenter v_findShareRecordPersenter) {
        this.v_findShareRecordPersenter = v_findShareRecordPersenter;
    }

    @Override
    public void findShareRecord(String userId) {
        recordModel = new FindShareRecordModel();
        recordModel.setUserId(userId);

        HttpHelper.get(RequestUrl.findShareRecord, recordModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply of exactly "[]" means no records; it goes to onFailed with status 1 and
                // is never parsed.
                if (!result.equals("[]")) {
                    //有数据时 去解析数据为对象
                    FindShareRecordBean ls_bean = JsonUtility.fromBean(result, FindShareRecordBean.class);
                    if (ls_bean != null) {
                        v_findShareRecordPersenter.findShareRecord_success(ls_bean);
                    } else {
                        // Calling this callback's own onFailed sends a null parse to
                        // findShareRecord_fail with status 1 and the no-data text, the same route
                        // as a server error.
                        onFailed(1, "暂无数据!");
                    }
                } else {
                    onFailed(1, "暂无数据!");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_findShareRecordPersenter.findShareRecord_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_findShareRecordPersenter.user_token(status,message);
            }
        });
    }
}
