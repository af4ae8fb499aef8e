/*
 * Receives one ProfitBean, a photo string through loadphoto, or a status and message for failure
 * or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.ProfitBean;

public interface V_Profit {
    void profit_success(ProfitBean bean);

    void profit_fail( int status, String message);

    void loadphoto(String photo);

    void user_token(int status, String message);
}
