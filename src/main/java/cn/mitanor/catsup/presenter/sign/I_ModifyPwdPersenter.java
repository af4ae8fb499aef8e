package cn.mitanor.catsup.presenter.sign;

//修改密码

public interface I_ModifyPwdPersenter {
    /**
     * Takes both the new and the original password, plus index and token.
     */
    void modifyPwd(String userId, String newPassword, String originalPassword, String index, String token);
}
