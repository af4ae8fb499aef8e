/*
 * Posts an image upload request through HttpHelper with a null model and reports the outcome to
 * V_UploadImagePersenter using fixed texts.
 */
package cn.mitanor.catsup.presenter.sign;

import cn.mitanor.catsup.configure.HttpHelper;
import cn.mitanor.catsup.configure.RequestUrl;

import com.my.fakerti.net.callback.HttpResponseCallback;

public class UploadImagePersenter implements I_UploadImagePersenter {

    V_UploadImagePersenter v_uploadImagePersenter;

    public UploadImagePersenter(V_UploadImagePersenter v_uploadImagePersenter){
        this.v_uploadImagePersenter = v_uploadImagePersenter;
    }

    @Override
    public void uploadImage(String userId) {

        HttpHelper.post(RequestUrl.uploadImage, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {

                // The response body is ignored, and any success yields the same fixed confirmation
                // text.
                v_uploadImagePersenter.uploadImage_success("上传成功.");

            }

            @Override
            public void onFailed(int status, String message) {
                // The server message is replaced by a fixed failure text while the status is kept;
                // token failures keep both.
                v_uploadImagePersenter.uploadImage_fail(status,"上传失败!");
            }

            @Override
            public void onTokenInvalid(int status, String message) {
                v_uploadImagePersenter.user_token(status,message);
            }

        });

    }
}
