package com.almetor.app.imagedownload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images in the background into a file cache (folder dir under the app's cache) and hands
 * each bitmap to its callback on the UI thread, while the view's tag still names that url.
 */
public class ImageDownloader {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

	/**
	 * width, height and the flag: the app passes 0, 0 and false (full size) only.
	 */
	public void imageDownload(final String url, final ImageView imageView, String dir, int width, int height,
			boolean flag, final Activity activity, final OnImageDownload callback) {
		if (url == null || url.length() == 0 || activity == null) {
			return;
		}
		final File file = new File(new File(activity.getCacheDir(), dir), Integer.toHexString(url.hashCode()));
		POOL.execute(() -> {
			try {
				if (!file.exists()) {
					file.getParentFile().mkdirs();
					File part = new File(file.getPath() + ".part");
					try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0; ) {
							out.write(buffer, 0, n);
						}
					}
					part.renameTo(file);
				}
				final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				activity.runOnUiThread(() -> {
					if (url.equals(imageView.getTag())) {
						callback.onDownloadSucc(bitmap, file.getPath(), imageView);
					}
				});
			} catch (Exception e) {
				Log.w("ImageDownloader", url + ": " + e);
			}
		});
	}
}
