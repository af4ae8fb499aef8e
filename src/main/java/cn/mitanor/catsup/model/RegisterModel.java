/*
 * Declares an empty class with no fields or methods.
 */
package cn.mitanor.catsup.model;

public class RegisterModel {
}
