/*
 * Contract for requesting a verification code by phone; GetCodePersenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//获取验证码

public interface I_GetCodePersenter {
    void getCode(String phone);
}
