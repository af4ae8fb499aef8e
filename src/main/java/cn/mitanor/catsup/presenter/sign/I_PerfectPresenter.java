package cn.mitanor.catsup.presenter.sign;

//完善信息接口

public interface I_PerfectPresenter {
    /**
     * type comes before userId in the argument order.
     */
    void perfect(String type, String userId, String name);
}
