package cn.mitanor.catsup.presenter.sign;

//竞赛玩法简介

public interface I_CompetitiveGamesPresenter {
    /**
     * All four arguments, including period and type, are strings.
     */
    void competitiveGames(String userId, String gameId, String period, String type);
}
