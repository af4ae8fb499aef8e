/*
 * Callbacks for sign-in: success with a SysUser, failure, an APK download with a forced flag, and
 * whether saved user data exists.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.db.SysUser;

public interface V_SignLogin {
    void login_success(SysUser s_user);
    void login_fail(int errorCode, String message);
    void downLoadApk(String apkUrl,boolean is_forcible);
    void isHaveUserData(boolean isHave, String userName,String userPass);

}
