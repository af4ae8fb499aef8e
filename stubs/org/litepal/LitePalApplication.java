package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for LitePal's Application base: it hands its context to the store in DataSupport.
 */
public class LitePalApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
