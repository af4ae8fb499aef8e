package cn.mitanor.utils;

/**
 * The signed-in user's id, and the ids of the four game ways.
 */
public class UUID {
    public static String uuid_bin;

    public static final String xiaohuajingjiID = "be36de40faac44109aefafcca034bfb7";//笑话竞技
    public static final String chengyujingjiID = "873c6dea20994248807cbf51443dcb01";//成语竞技
    public static final String xiaohuaxianshiID = "be36de40faac44109aefafcca034jhgf";//笑话限时
    public static final String chengyuxianshiID = "b78acd9d8b804d67b4474f14d777313a";//成语限时
}
