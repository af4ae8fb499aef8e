package cn.mitanor.catsup.presenter.sign;

//修改密码

public interface I_ModifyPwdPersenter {
    /**
     * Takes the phone, the original password, the new one and its confirmation.
     */
    void modifyPwd(String userId, String phone, String oldtext, String ciphertext, String confirmtext);
}
