/*
 * Contract for uploading one image identified by a string path.
 */
package cn.mitanor.catsup.presenter.sign;

//上传图片

public interface I_UploadImagePersenter {
    void uploadImage(String path);
}
