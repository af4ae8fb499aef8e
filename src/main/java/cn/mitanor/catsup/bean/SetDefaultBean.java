package cn.mitanor.catsup.bean;

/**
 * 描述：设置默认地址 ， 修改地址,添加地址 共用一个实体类
 */
public class SetDefaultBean {
}
