/*
 * Callbacks for the transaction list: success delivers a list of TheTransactionBean, while failure
 * and user_token carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.TheTransactionBean;

import java.util.List;

/**
 * 主题交易接口代理
 */
public interface V_TheTransaction {
    void theTransaction_success(List<TheTransactionBean> data);
    void theTransaction_fail(int errorCode, String message);
    void user_token(int errorCode, String message);
}
