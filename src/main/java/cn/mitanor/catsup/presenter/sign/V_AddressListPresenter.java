/*
 * Receives an address list as a List of AddressListBean, or a status and message for failure or
 * user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AddressListBean;

import java.util.List;

public interface V_AddressListPresenter {
    void addressList_success(List<AddressListBean> list);

    void addressList_fail(int status, String message);

    void user_token(int status, String message);
}
