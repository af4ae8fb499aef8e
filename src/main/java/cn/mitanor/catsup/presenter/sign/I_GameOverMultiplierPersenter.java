/*
 * Contract for reporting a round's final multiplier; GameOverMultiplierPersenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//局结束倍率

public interface I_GameOverMultiplierPersenter {
    void gameOverMultiplier(String participationRvecordId, String multiplier);
}
