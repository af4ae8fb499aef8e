/*
 * Contract for loading personal information for one user id.
 */
package cn.mitanor.catsup.presenter.sign;

//个人信息

public interface I_UserInfoPresenter {
    void UserInfo(String userId);
}
