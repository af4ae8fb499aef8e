package cn.mitanor.utils;

public class AppUtils {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
