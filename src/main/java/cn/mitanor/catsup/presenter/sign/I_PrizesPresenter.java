/*
 * Contract for loading prize settings; the call takes no arguments.
 */
package cn.mitanor.catsup.presenter.sign;

//奖品设置接口

public interface I_PrizesPresenter {
    void prizes();
}
