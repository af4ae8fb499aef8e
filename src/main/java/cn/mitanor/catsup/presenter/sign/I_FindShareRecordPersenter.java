/*
 * Contract for fetching a user's share records; FindShareRecordPersenter implements it.
 */
package cn.mitanor.catsup.presenter.sign;

//查找分享记录

public interface I_FindShareRecordPersenter {
    void findShareRecord(String userId);
}
