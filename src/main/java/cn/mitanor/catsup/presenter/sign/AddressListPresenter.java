/*
 * Loads the address list of one user for the V_AddressListPresenter view. addressList puts the
 * user id into a new AddressListModel and requests RequestUrl.addressList through HttpHelper.get.
 * The anonymous callback turns the reply into addressList_success with a list of AddressListBean,
 * addressList_fail, or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AddressListBean;
import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.AddressListModel;

import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 地址列表
 */
public class AddressListPresenter implements I_AddressListPresenter {
    AddressListModel addressListModel;
    V_AddressListPresenter v_addressListPresenter;

    public AddressListPresenter(V_AddressListPresenter v_addressListPresenter) {
        this.v_addressListPresenter = v_addressListPresenter;
    }

    @Override
    public void addressList(String userId) {
        addressListModel = new AddressListModel();
        addressListModel.setUserId(userId);
        HttpHelper.get(RequestUrl.addressList, addressListModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The literal empty array "[]" is reported as failure status 1 with the no-data
                // message instead of as success with an empty list. A null from fromList is
                // handled the same way.
                if (result.equals("[]")) {

                    onFailed(1, "暂无数据!");
                } else {
                    List<AddressListBean> ls_bean = JsonUtility.fromList(result, AddressListBean.class);
                    if (ls_bean != null) {
                        v_addressListPresenter.addressList_success(ls_bean);
                    } else {
                        onFailed(1, "暂无数据!");
                    }
                }
            }

            @Override
            public void onFailed(int status, String message) {
                v_addressListPresenter.addressList_fail(status, message);

            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_addressListPresenter.user_token(status, message);
            }
        });
    }
}
