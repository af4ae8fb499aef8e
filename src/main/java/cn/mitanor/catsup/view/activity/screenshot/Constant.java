/*
 * Holds the screenshot file name and the external-storage folder for saved images. IMAGE_DIR is
 * computed once, when the class loads.
 */
package cn.mitanor.catsup.view.activity.screenshot;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String SCREEN_SHOT = "screenshot.png";

    /**
     * 图片目录
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "Android截屏";
}
