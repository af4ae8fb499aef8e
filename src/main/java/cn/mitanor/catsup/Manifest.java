package cn.mitanor.catsup;

/***
 * 此类的作用是占位， manifest 中的 permission标签需要此类
 */
public final class Manifest {
  /**
   * Nested so the name reads as Manifest.permission.JPUSH_MESSAGE in code.
   */
  public static final class permission {
      /***JPush 消息权限*/
      public static final String JPUSH_MESSAGE = "cn.mitanor.catsup.permission.JPUSH_MESSAGE";
  }
}
