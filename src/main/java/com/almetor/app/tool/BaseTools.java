/*
 * Reads the screen width in pixels from the activity's display metrics.
 */
package com.almetor.app.tool;

import android.app.Activity;

public class BaseTools {

	/** Screen width in px. */
	public static int getWindowsWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
}
