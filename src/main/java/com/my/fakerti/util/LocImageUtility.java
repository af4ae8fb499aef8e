package com.my.fakerti.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 本地图片工具: tells the gallery of new pictures and makes compressed copies of them.
 */
public class LocImageUtility {
	private static final int QUALITY = 80;
	private static Context context;

	public static void setImageUtility(Context context) {
		LocImageUtility.context = context;
	}

	/**
	 * 压缩完成
	 */
	public interface PictureCompress {
		void CompressPath(String path);
	}

	/**
	 * 通知相册: the media scanner adds the file to the phone's pictures.
	 */
	public static void NotifyPhonePicture(Context context, String path) {
		MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
	}

	/**
	 * 压缩图片: off the main thread, reads the picture at 1/sampleSize of its size and writes it as a
	 * new JPEG file in the cache each call; callback gets that file's path on the main thread (the
	 * picture's own path when it can't be read).
	 */
	public static void getCompressBitmapPath(final String path, final int sampleSize, final PictureCompress callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				Bitmap bitmap = BitmapFactory.decodeFile(path, options);
				String compressed = path;
				if (bitmap != null) {
					try {
						File file = File.createTempFile("compress", ".jpg", context.getCacheDir());
						OutputStream out = new FileOutputStream(file);
						try {
							bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
						} finally {
							out.close();
						}
						compressed = file.getPath();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				final String result = compressed;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.CompressPath(result);
					}
				});
			}
		}).start();
	}
}
