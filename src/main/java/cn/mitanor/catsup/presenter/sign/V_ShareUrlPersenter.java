/*
 * Callbacks for a share-URL request: success delivers a ShareUrlBean, while failure and user_token
 * carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ShareUrlBean;

/**
 * 获取分享地址接口代理
 */
public interface V_ShareUrlPersenter {
    void shareUrl_success(ShareUrlBean shareUrlBean);
    void shareUrl_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
