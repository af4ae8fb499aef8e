/*
 * Holds the action strings used to name the app's broadcasts. Senders and receivers must use these
 * same constants for their actions to match.
 */
package cn.mitanor.catsup.view.activity.jpush;

/**
 *
 * 广播名称全局变量
 */
public class BroadCastValue {
    public static final String MYMESSAGE="MYMESSAGE";
    public static final String ADDCARDACTION = "ADDCARDACTION";
    public static final String LOADCODE = "LOADCODE";
    public static final String UPDATEUSER = "UPDATEUSER";
    public static final String MAKEPLANSUCCESS = "MAKEPLANSUCCESS";
    public static final String INCOMESUCCESS = "INCOMESUCCESS";


}
