package cn.mitanor.catsup.presenter.sign;

//生成订单

public interface I_ClosurePresenter {
    /**
     * status and code are strings here, and they are passed with an explicit token.
     */
    void closure(String userId, String address, String status, String code, String phone, String token);
}
