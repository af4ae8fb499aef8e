/*
 * Contract for changing a nickname, given the user id and the new nickname.
 */
package cn.mitanor.catsup.presenter.sign;

//修改昵称

public interface I_NickNamePersenter {
    void nickName(String userId, String nickname);
}
