/*
 * Callback that hands back a downloaded bitmap, its file path and the ImageView it is meant for.
 */
package com.almetor.app.imagedownload;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片下载请求完成后回调 OnImageDownload
 */
public interface OnImageDownload {
	
	public void onDownloadSucc(Bitmap bitmap,String filePath,
			ImageView imageView);
}
