package cn.mitanor.catsup.presenter.sign;

//生成订单

public interface I_ClosurePresenter {
    /**
     * millisecond, correctNumber and mulriple are strings here, and they are sent as given.
     */
    void closure(String userId, String gameWayId, String participationRvecordId, String millisecond, String correctNumber, String mulriple);
}
