package cn.mitanor.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除数据
 */
public class DataCleanManagers {

    /**
     * Empties every SharedPreferences file of the app, so that nothing saved is read again.
     */
    public static void cleanSharedPreference(Context context) {
        File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }
}
