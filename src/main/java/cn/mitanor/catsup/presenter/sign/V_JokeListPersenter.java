/*
 * Receives a List of JokeListBean, or a status and message for failure or user_token.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.bean.JokeListBean;

import java.util.List;

public interface V_JokeListPersenter {
    void jokeList_success(List<JokeListBean> list);

    void jokeList_fail(int status, String message);

    void user_token(int status, String message);
}
