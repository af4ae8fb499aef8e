package cn.mitanor.catsup.bean;

/**
 * 描述： 同步打印
 */
public class PrintBean {
}
