/*
 * Pairs a participationRvecordId with a multiplier, both kept as Strings with no parsing or
 * checks.
 */
package cn.mitanor.catsup.model;

/**
 * 休闲反面提交
 */
public class GameOverMultiplierModel {

    private String participationRvecordId;
    private String multiplier;

    public String getParticipationRvecordId() {
        return participationRvecordId;
    }

    public void setParticipationRvecordId(String participationRvecordId) {
        this.participationRvecordId = participationRvecordId;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }
}
