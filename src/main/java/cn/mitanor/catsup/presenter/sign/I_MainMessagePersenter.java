/*
 * Contract for fetching list information; the call takes no arguments.
 */
package cn.mitanor.catsup.presenter.sign;

//获取列表信息

public interface I_MainMessagePersenter {
    void message();
}
