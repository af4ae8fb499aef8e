/*
 * Carries what an update check needs: a version string, an int type and the package name; the bean
 * checks none of them, and an unset type is 0.
 */
package cn.mitanor.catsup.model;

/**
 * 检测更新
 */
public class AppVersionModel {
    private String versionNo;
    private int type;
    private String packageName;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
