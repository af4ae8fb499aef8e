/*
 * Contract for loading the address list belonging to one user.
 */
package cn.mitanor.catsup.presenter.sign;

//地址列表

public interface I_AddressListPresenter {
    void addressList(String userId);
}
