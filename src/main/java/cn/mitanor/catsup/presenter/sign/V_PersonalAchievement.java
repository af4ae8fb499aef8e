/*
 * Receives a List of PersonalAchievementBean on success, or a status and message for failure or
 * user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.PersonalAchievementBean;

import java.util.List;

public interface V_PersonalAchievement {
    void personalAchievement_success(List<PersonalAchievementBean> list);

    void personalAchievement_fail(int status, String message);

    void user_token(int status, String message);
}
