/*
 * Contract for submitting user feedback text; FeedBackPresenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//意见反馈

public interface I_FeedBackPresenter {
    void feedBack(String userId, String content);
}
