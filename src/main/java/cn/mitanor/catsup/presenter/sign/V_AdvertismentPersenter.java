/*
 * Receives advertisements as a List of AdvertismentBean, or a status and message for failure or
 * user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.AdvertismentBean;

import java.util.List;

public interface V_AdvertismentPersenter {
    void advertisment_success(List<AdvertismentBean> list);

    void advertisment_fail(int status, String message);

    void user_token(int status, String message);
}
