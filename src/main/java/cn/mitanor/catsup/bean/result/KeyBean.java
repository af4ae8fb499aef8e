/*
 * Groups four nested values (QQid, WXid, RequestWXKey, RequestQQKey) behind getters and setters,
 * with no logic. Each field starts as null, so callers must check every one before reading it.
 */
package cn.mitanor.catsup.bean.result;

/**
 * 后台返回用户识别的key
 */
public class KeyBean {

    private QQid qqid;
    private WXid wxid;
    private RequestWXKey wxkey;
    private RequestQQKey qqkey;

    public QQid getQqid() {
        return qqid;
    }

    public void setQqid(QQid qqid) {
        this.qqid = qqid;
    }

    public WXid getWxid() {
        return wxid;
    }

    public void setWxid(WXid wxid) {
        this.wxid = wxid;
    }

    public RequestWXKey getWxkey() {
        return wxkey;
    }

    public void setWxkey(RequestWXKey wxkey) {
        this.wxkey = wxkey;
    }

    public RequestQQKey getQqkey() {
        return qqkey;
    }

    public void setQqkey(RequestQQKey qqkey) {
        this.qqkey = qqkey;
    }
}
