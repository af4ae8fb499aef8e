package cn.mitanor.catsup.bean;

/**
 * 描述：生晒 bean
 */

public class UpsunburnBena {
}
