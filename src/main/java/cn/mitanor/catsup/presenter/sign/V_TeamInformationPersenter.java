/*
 * Callbacks for team information: success delivers a TeamInformationBean, while failure and
 * user_token carry a code and message.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.TeamInformationBean;

public interface V_TeamInformationPersenter {
    void teamInformation_success(TeamInformationBean teamInformationBean);
    void teamInformation_fail(int errorCode, String message);
    void user_token(int errorCode, String message);
}
