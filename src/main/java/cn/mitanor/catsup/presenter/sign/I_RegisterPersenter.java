/*
 * Registration contract whose register call takes no arguments at all.
 */
package cn.mitanor.catsup.presenter.sign;

//注册

public interface I_RegisterPersenter {
    void register();
}
