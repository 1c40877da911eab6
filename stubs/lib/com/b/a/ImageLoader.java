// Stand-in for the app's HTTP/image library (the original is not available): image loader with memory and disk cache.
package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	private static final int DEFAULT_MEMORY_BYTES = 4 * 1024 * 1024;
	private static final int DEFAULT_DISK_BYTES = 20 * 1024 * 1024;
	private static final int TIMEOUT_MS = 15000;

	private final File cacheDir;
	private final long diskBytes;
	private final LruCache<String, Bitmap> memoryCache;
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Latest url requested per view, so a recycled view does not get an older image. */
	private final Map<View, String> requested = new WeakHashMap<View, String>();
	private final Object diskLock = new Object();
	private final Object pauseLock = new Object();
	private final List<Runnable> pending = new ArrayList<Runnable>();

	private boolean paused;
	private volatile boolean diskCacheEnabled;
	private int loadingResId;
	private int failedResId;

	public ImageLoader(Context context) {
		this(context, null, DEFAULT_MEMORY_BYTES, DEFAULT_DISK_BYTES);
	}

	public ImageLoader(Context context, String cacheDir) {
		this(context, cacheDir, DEFAULT_MEMORY_BYTES, DEFAULT_DISK_BYTES);
	}

	public ImageLoader(Context context, String cacheDir, int memoryBytes, int diskBytes) {
		File dir;
		if (cacheDir == null || cacheDir.length() == 0) {
			dir = new File(context.getCacheDir(), "images");
		} else {
			dir = new File(cacheDir);
			if (!dir.isAbsolute()) {
				dir = new File(context.getCacheDir(), cacheDir);
			}
		}
		this.cacheDir = dir;
		this.diskBytes = diskBytes;
		this.memoryCache = new LruCache<String, Bitmap>(Math.max(1, memoryBytes)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/** Loading image. */
	public void setLoadingImage(int resId) {
		loadingResId = resId;
	}

	/** Failed image. */
	public void setFailedImage(int resId) {
		failedResId = resId;
	}

	/** Disk cache on/off (default off). */
	public void setDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	public void pause() {
		synchronized (pauseLock) {
			paused = true;
		}
	}

	public void resume() {
		List<Runnable> toRun;
		synchronized (pauseLock) {
			paused = false;
			toRun = new ArrayList<Runnable>(pending);
			pending.clear();
		}
		for (Runnable r : toRun) {
			executor.execute(r);
		}
	}

	/** Shows the image at url in view. */
	public void display(final View view, final String url) {
		if (view == null) {
			return;
		}
		synchronized (requested) {
			requested.put(view, url);
		}
		if (loadingResId != 0) {
			showResource(view, loadingResId);
		}
		if (url == null || url.length() == 0) {
			showFailed(view);
			return;
		}
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			showBitmap(view, cached);
			return;
		}
		submit(new Runnable() {
			@Override
			public void run() {
				synchronized (pauseLock) {
					if (paused) {
						pending.add(this);
						return;
					}
				}
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!isLatest(view, url)) {
							return;
						}
						if (bitmap != null) {
							showBitmap(view, bitmap);
						} else {
							showFailed(view);
						}
					}
				});
			}
		});
	}

	private void submit(Runnable task) {
		synchronized (pauseLock) {
			if (paused) {
				pending.add(task);
				return;
			}
		}
		executor.execute(task);
	}

	private boolean isLatest(View view, String url) {
		synchronized (requested) {
			String latest = requested.get(view);
			return latest != null && latest.equals(url);
		}
	}

	private Bitmap load(String url) {
		File file = new File(cacheDir, fileName(url));
		if (diskCacheEnabled) {
			byte[] data = null;
			synchronized (diskLock) {
				if (file.isFile()) {
					try {
						data = HttpRequest.readBytes(new FileInputStream(file));
					} catch (IOException e) {
						data = null;
					}
				}
			}
			if (data != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					return bitmap;
				}
			}
		}
		byte[] data;
		try {
			data = download(url);
		} catch (IOException e) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			return null;
		}
		if (diskCacheEnabled) {
			writeToDisk(file, data);
		}
		return bitmap;
	}

	private byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code);
			}
			return HttpRequest.readBytes(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	private void writeToDisk(File file, byte[] data) {
		synchronized (diskLock) {
			if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
				return;
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				out.write(data);
			} catch (IOException e) {
				file.delete();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException ignored) {
					}
				}
			}
			trimDisk();
		}
	}

	/** Deletes the oldest files while the folder holds more than diskBytes. */
	private void trimDisk() {
		File[] files = cacheDir.listFiles();
		if (files == null) {
			return;
		}
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		if (total <= diskBytes) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File x, File y) {
				long a = x.lastModified();
				long b = y.lastModified();
				return a < b ? -1 : (a == b ? 0 : 1);
			}
		});
		for (File f : files) {
			if (total <= diskBytes) {
				break;
			}
			long len = f.length();
			if (f.delete()) {
				total -= len;
			}
		}
	}

	private static String fileName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return Integer.toHexString(url.hashCode());
		} catch (IOException e) {
			return Integer.toHexString(url.hashCode());
		}
	}

	@SuppressWarnings("deprecation")
	private void showBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}

	private void showFailed(View view) {
		if (failedResId != 0) {
			showResource(view, failedResId);
		}
	}

	private static void showResource(View view, int resId) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(resId);
		} else {
			view.setBackgroundResource(resId);
		}
	}
}
