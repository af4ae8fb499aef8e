package cn.mitanor.catsup.presenter.sign;

//完善信息接口

public interface I_PerfectPresenter {
    /**
     * userId comes before bankCard and bankName in the argument order.
     */
    void perfect(String userId, String bankCard, String bankName);
}
