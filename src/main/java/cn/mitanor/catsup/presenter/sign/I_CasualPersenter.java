package cn.mitanor.catsup.presenter.sign;

//玩法明细

public interface I_CasualPersenter {
    /**
     * Needs both the user id and the game id.
     */
    void casual(String userId, String gameId);
}
