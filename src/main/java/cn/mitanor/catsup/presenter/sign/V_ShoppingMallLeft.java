/*
 * Callbacks for the shopping mall's left side: success delivers a list of ShoppingMallLeftBean,
 * while failure and user_token carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ShoppingMallLeftBean;

import java.util.List;

/**
 * 商城左边
 */
public interface V_ShoppingMallLeft {
    void shoppingMallLeft_success(List<ShoppingMallLeftBean> data);
    void shoppingMallLeft_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
