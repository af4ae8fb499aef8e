/*
 * Pairs an order with one address by their string ids; the bean does not check that either exists.
 */
package cn.mitanor.catsup.model;

/**
 * 订单的收货地址
 */
public class EditAddressModel {
    private String orderId;
    private String addressId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
