package cn.mitanor.utils;

public class AppUtils {

    /** True for null or an empty text. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
