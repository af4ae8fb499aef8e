/*
 * Asks the server to change the delivery address of an order and reports back to the view given at
 * construction. editAddress builds a new EditAddressModel from the two ids and passes it to
 * HttpHelper.get. The callback forwards success, failure and token expiry to three view methods.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.EditAddressModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

//修改地址控制层

public class EditAddressPersenter implements I_EditAddressPersenter {

    /**
     * orderId : 订单id
     * addressId : 地址id
     */

    //声明依赖的类
    EditAddressModel addressModel;
    V_EditAddressPersenter v_editAddressPersenter;

    public EditAddressPersenter(V_EditAddressPersenter v_editAddressPersenter) {
        this.v_editAddressPersenter = v_editAddressPersenter;
    }

    @Override
    public void editAddress(String orderId, String addressId) {
        addressModel = new EditAddressModel();
        addressModel.setOrderId(orderId);
        addressModel.setAddressId(addressId);

        // Sent with HttpHelper.get, unlike the post used for beans and feedback. The model
        // carries only the order id and the address id.
        HttpHelper.get(RequestUrl.editAddress, addressModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The raw result string reaches the view unchanged, and onFailed below likewise
                // keeps the server's own status and message.
                v_editAddressPersenter.editAddress_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                v_editAddressPersenter.editAddress_fail(status,message);
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                // Token expiry goes to user_token rather than the fail method, so the view can
                // tell the two cases apart.
                v_editAddressPersenter.user_token(status,message);
            }
        });
    }
}
