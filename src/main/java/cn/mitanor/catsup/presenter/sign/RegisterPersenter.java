/*
 * Holds a V_RegisterPersenter view, and on register only creates a new RegisterModel. No request
 * is sent and the view is not called from this class.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.model.RegisterModel;

/**
 * @describe 注册界面
 */

public class RegisterPersenter implements I_RegisterPersenter {

    RegisterModel registerModel;
    V_RegisterPersenter v_registerPersenter;

    public RegisterPersenter(V_RegisterPersenter v_registerPersenter) {
        this.v_registerPersenter = v_registerPersenter;
    }

    @Override
    public void register() {
        registerModel = new RegisterModel();
    }
}
