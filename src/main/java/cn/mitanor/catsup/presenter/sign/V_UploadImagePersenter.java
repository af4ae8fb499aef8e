/*
 * Callbacks for an image upload: a success message, or failure and user_token with a code and
 * message.
 */
package cn.mitanor.catsup.presenter.sign;

/**
 * 上传头像接口代理
 */
public interface V_UploadImagePersenter {
    void uploadImage_success(String message);
    void uploadImage_fail(int errorCode, String message);
    void user_token(int errorCode, String message);
}
