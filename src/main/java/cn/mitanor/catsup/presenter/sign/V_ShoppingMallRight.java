/*
 * Callbacks for the shopping mall's right side: success delivers one ShoppingMallRightBean, while
 * failure and user_token carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ShoppingMallRightBean;

public interface V_ShoppingMallRight {
    void shoppingMallRight_success(ShoppingMallRightBean shoppingMallRightBean);
    void shoppingMallRight_fail(int errorCode, String message);
    void  user_token(int errorCode, String message);
}
