/*
 * Empty class with no fields or methods; instances carry no data.
 */
package cn.mitanor.catsup.bean;

public class DrawBeansBean {
}
