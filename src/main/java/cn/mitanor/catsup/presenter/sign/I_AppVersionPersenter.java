package cn.mitanor.catsup.presenter.sign;

//版本号//

public interface I_AppVersionPersenter {
    /**
     * versionNo is a string and type is an int. Both are sent along with packageName.
     */
    void appVersion(String versionNo, int type, String packageName);
}
