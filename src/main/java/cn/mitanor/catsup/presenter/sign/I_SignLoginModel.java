/*
 * Login contract taking phone, password, authentype and clientid, all as strings.
 */
package cn.mitanor.catsup.presenter.sign;

//登入

public interface I_SignLoginModel {
    void signLogin(String phone, String password, String authentype, String clientid);
}
