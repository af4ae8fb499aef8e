package cn.mitanor.catsup.presenter.sign;

//近期返奖

public interface I_RecentPresenter {
    /**
     * Paged by an int page within a single game.
     */
    void recent(String gameId, int page);
}
