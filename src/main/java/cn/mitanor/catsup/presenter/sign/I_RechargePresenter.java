package cn.mitanor.catsup.presenter.sign;

//充值

public interface I_RechargePresenter {
    /**
     * The amount is passed as a string rather than a numeric type.
     */
    void recharge(String rechargeAmount);
}
