/*
 * Contract for requesting advertisement data; the method takes no arguments.
 */
package cn.mitanor.catsup.presenter.sign;

//广告接口

public interface I_AdvertismentPersenter {
    void advertisment();
}
