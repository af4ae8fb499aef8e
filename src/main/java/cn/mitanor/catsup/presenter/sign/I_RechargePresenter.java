package cn.mitanor.catsup.presenter.sign;

//充值

public interface I_RechargePresenter {
    /**
     * Only the user's uuid is passed.
     */
    void recharge(String uuid);
}
