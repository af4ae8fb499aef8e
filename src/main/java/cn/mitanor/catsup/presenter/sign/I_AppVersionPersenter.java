package cn.mitanor.catsup.presenter.sign;

//版本号//

public interface I_AppVersionPersenter {
    /**
     * versionName is a string and versionCode is an int. Both are sent along with platform.
     */
    void appVersion(String versionName, int versionCode, String platform);
}
