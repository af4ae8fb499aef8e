/*
 * Contract for starting password recovery by phone; ForgetPwdPresenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//忘记密码

public interface I_ForgetPwdPresenter {
    void forgetPwd(String phone);
}
