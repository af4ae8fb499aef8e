package cn.mitanor.catsup.presenter.sign;

//根据token登录

public interface I_TokenLoginPersenter {
    /**
     * token comes first, followed by four positional strings.
     */
    void tokenLogin(String token, String first, String second, String three, String four);
}
