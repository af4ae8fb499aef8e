package cn.mitanor.catsup.presenter.sign;

/**
 * 控制层 处理登陆接口的缓存 以及 登陆自动登录相关的接口逻辑
 */

public interface I_SignLoginPresenter {
    /**
     * 调用登陆数据，  登陆数据请求
     */
    void login(String phone, String password, String authentype, String clientid);


    /**
     * 读取先前的保存的值
     */
    void initData();
}
