package cn.mitanor.catsup.bean.result;

/**
 * Part of KeyBean.
 */
public class RequestQQKey {
}
