/*
 * Carries phone, password, authentype and clientid. clientid has no underscore, unlike client_id
 * in AuthorizeModel and TokenLoginModel, so a value copied between these models has to be mapped
 * by hand.
 */
package cn.mitanor.catsup.model;

/**
 * 登录第一步
 */
public class SignLoginModel {
    private String phone;
    private String password;
    private String authentype;
    private String clientid;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthentype() {
        return authentype;
    }

    public void setAuthentype(String authentype) {
        this.authentype = authentype;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }
}
