/*
 * Sends a bean withdrawal request for a user and reports the outcome to the view given at
 * construction. drawBeans fills a fresh DrawBeansModel with the user id, bean amount and note, and
 * hands it to HttpHelper.post. The anonymous callback then routes each of its three outcomes to a
 * matching view method.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;
import cn.mitanor.catsup.model.DrawBeansModel;

import com.my.fakerti.net.callback.HttpResponseCallback;

//提豆控制层

public class DrawBeansPersenter implements  I_DrawBeansPersenter{

    /**
     * beans : 提豆数量
     * record : 留言
     */

    //声明依赖的对象
    DrawBeansModel drawBeansModel;
    V_DrawBeansPersenter v_drawBeansPersenter;

    public DrawBeansPersenter(V_DrawBeansPersenter v_drawBeansPersenter) {
        this.v_drawBeansPersenter = v_drawBeansPersenter;
    }

    @Override
    public void drawBeans(String userId, String beans, String record) {
        // A new model is built on every call, so the field only ever holds the latest request.
        drawBeansModel = new DrawBeansModel();
        drawBeansModel.setUserId(userId);
        drawBeansModel.setBeans(beans);
        drawBeansModel.setRecord(record);

        HttpHelper.post(RequestUrl.drawBeans, drawBeansModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The server's result is ignored; the view gets a fixed success text.
                v_drawBeansPersenter.drawBeans_success("提豆成功.");
            }

            @Override
            public void onFailed(int status, String message) {
                // The status passes through, but the server's message is replaced by a fixed
                // failure text.
                v_drawBeansPersenter.drawBeans_fail(status,"提豆失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_drawBeansPersenter.user_token(status,message);
            }
        });
    }
}
