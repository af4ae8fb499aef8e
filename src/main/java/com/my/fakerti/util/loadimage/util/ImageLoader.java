package com.my.fakerti.util.loadimage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载: loads pictures into ImageViews on a pool of threads, the newest request first (LIFO) or
 * in the order asked (FIFO), and keeps them in a memory cache. A view shows only the picture last
 * asked for it.
 */
public class ImageLoader {
	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader instance;
	private final ThreadPoolExecutor pool;
	private final LruCache<String, Bitmap> cache;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, Type type) {
		BlockingQueue<Runnable> queue = type == Type.LIFO ? new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable task) {
				return offerFirst(task);
			}
		} : new LinkedBlockingQueue<Runnable>();
		pool = new ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS, queue);
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/**
	 * The one loader; the first call's thread count and order stay.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	/**
	 * path is a URL when isFromNet, else a local file.
	 */
	public void loadImage(final String path, final ImageView imageView, final boolean isFromNet) {
		imageView.setTag(path);
		Bitmap cached = cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = isFromNet ? download(path) : BitmapFactory.decodeFile(path);
				if (bitmap == null) {
					return;
				}
				cache.put(path, bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
