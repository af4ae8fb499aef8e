package cn.mitanor.catsup.presenter.sign;

//竞赛玩法简介

public interface I_CompetitiveGamesPresenter {
    /**
     * All four arguments, including gameSessionId and productId, are strings.
     */
    void competitiveGames(String userId, String gameWayId, String gameSessionId, String productId);
}
