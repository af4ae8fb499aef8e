/*
 * Contract for a bean withdrawal request; DrawBeansPersenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//提豆

public interface I_DrawBeansPersenter {
    void drawBeans(String userId, String beans, String record);
}
