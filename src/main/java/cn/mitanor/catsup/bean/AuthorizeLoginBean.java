package cn.mitanor.catsup.bean;

/**
 * 登录第二步: the one-time code for the token step.
 */
public class AuthorizeLoginBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
