/*
 * Logs an uncaught exception, appends its stack trace to crash.log in the files directory set by
 * init, then passes it to the default handler that existed when this class was loaded. Writing is
 * skipped before init, and a failed write is only logged, so the exception is still passed on.
 */
package cn.mitanor.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 崩溃处理: writes an uncaught exception to crash.log in the app's files, then hands it on to the
 * handler the process had before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Captured once when the class loads, so later changes to the default handler are not
     * followed.
     */
    private static final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
    private static CrashHandler instance;
    private static Context context;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        CrashHandler.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        if (context != null) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
                ex.printStackTrace(writer);
            } catch (Exception e) {
                Log.e(TAG, "crash.log not written", e);
            }
        }
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, ex);
        }
    }
}
