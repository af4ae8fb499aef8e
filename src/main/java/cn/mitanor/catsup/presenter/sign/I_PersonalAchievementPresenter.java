package cn.mitanor.catsup.presenter.sign;

/**
 * Six arguments, and currentPage is the only int among them.
 */
public interface I_PersonalAchievementPresenter {
        //个人成绩
        void personalAchievement(String userId, String gameWayId, String productId, String issue, int currentPage, String winnerId);
}
