package cn.mitanor.catsup.presenter.sign;

/**
 * Six arguments, and page is the only int among them.
 */
public interface I_PersonalAchievementPresenter {
        //个人成绩
        void personalAchievement(String gameId, String period, String type, String number, int page, String userId);
}
