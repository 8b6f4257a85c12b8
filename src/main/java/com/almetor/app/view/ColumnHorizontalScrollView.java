/*
 * A HorizontalScrollView for the channel tabs that toggles two shade views. setParam stores the
 * content view and shades, and updateShades then runs after each scroll and once after the next
 * layout pass. Until setParam is called, nothing happens.
 */
package com.almetor.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * The scrolling strip of channel tabs: the left and right shades show while more tabs lie beyond
 * that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private View content;
	private View shadeLeft;
	private View shadeRight;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParam(Activity activity, int screenWidth, View content, View shadeLeft, View shadeRight,
			View moreColumns, View column) {
		this.content = content;
		this.shadeLeft = shadeLeft;
		this.shadeRight = shadeRight;
		// Posted so the widths are measured before the first check.
		post(this::updateShades);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	private void updateShades() {
		if (content == null) {
			return;
		}
		shadeLeft.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.GONE);
		// E.g. content 1000 wide, view 400, scrollX 600 gives 1000 > 1000, false: the right shade
		// hides at the end.
		shadeRight.setVisibility(content.getWidth() > getScrollX() + getWidth() ? View.VISIBLE : View.GONE);
	}
}
