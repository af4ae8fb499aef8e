/*
 * Mutable holder for one game result: success and multiplier flags, the user and total
 * multipliers, and a grade. It has plain accessors and no logic, and every field keeps its Java
 * default until set.
 */
package cn.mitanor.catsup.bean;

public class BeanClosure {
  /**
   * 是否成功
   */
  private boolean isSuccess;
  /**
   * 是否是龙
   */
  private boolean isMultiplier;
  /**
   * 用户倍率
   */
  private int userMultiplier;
  /**
   * 玩家总倍率
   */
  private int totalMultiplier;
  /**
   * 等级
   */
  private int grade;
  public boolean isSuccess() {
    return isSuccess;
  }

  public void setSuccess(boolean success) {
    isSuccess = success;
  }

  public boolean isMultiplier() {
    return isMultiplier;
  }

  public void setMultiplier(boolean multiplier) {
    isMultiplier = multiplier;
  }

  public int getUserMultiplier() {
    return userMultiplier;
  }

  public void setUserMultiplier(int userMultiplier) {
    this.userMultiplier = userMultiplier;
  }

  public int getTotalMultiplier() {
    return totalMultiplier;
  }

  public void setTotalMultiplier(int totalMultiplier) {
    this.totalMultiplier = totalMultiplier;
  }

  public int getGrade() {
    return grade;
  }

  public void setGrade(int grade) {
    this.grade = grade;
  }

  /**
   * A second accessor pair on the same isSuccess field as isSuccess/setSuccess, so a value written
   * through either pair is read by both.
   */
  public boolean isIsSuccess() {
    return isSuccess;
  }

  public void setIsSuccess(boolean isSuccess) {
    this.isSuccess = isSuccess;
  }
}
