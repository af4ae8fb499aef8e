/*
 * Contract for recent prize returns, keyed by uuid and an int page.
 */
package cn.mitanor.catsup.presenter.sign;

//近期返奖

public interface I_RecentPresenter {
    void recent(String uuid, int page);
}
