/*
 * Contract for a user's profit details, paged by an int.
 */
package cn.mitanor.catsup.presenter.sign;

//收益明细

public interface I_ProfitPresenter {
    void profit(String userId, int page);
}
