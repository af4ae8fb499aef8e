/*
 * Contract for changing an order's address; EditAddressPersenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//修改地址

public interface I_EditAddressPersenter {
    void editAddress(String orderId, String addressId);
}
