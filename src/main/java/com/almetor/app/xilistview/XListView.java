package com.almetor.app.xilistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with pull-down refresh (a header that grows while pulled at the top and shows the last
 * refresh time) and a "load more" footer, shown while loading more is enabled; a tap on it, or a
 * scroll that ends at the bottom, loads more.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header;
	private final TextView footer;
	private final int refreshHeight;
	private IXListViewListener listener;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoad;
	private float lastY = -1;
	private String time = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		// a list measures a row of height 0 by its content: the header's height is set inside a row
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		LinearLayout headerRow = new LinearLayout(context);
		headerRow.addView(header, LayoutParams.MATCH_PARENT, 0);
		addHeaderView(headerRow, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setMinHeight(refreshHeight * 2 / 3);
		footer.setText("加载更多");
		footer.setVisibility(GONE);
		footer.setOnClickListener(v -> loadMore());
		// and it keeps the room of a gone row: the footer goes inside a row too
		LinearLayout footerRow = new LinearLayout(context);
		footerRow.addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addFooterView(footerRow, null, false);
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText("加载更多");
	}

	public void setRefreshTime(String time) {
		this.time = time;
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = Math.max(0, height);
		header.setText((refreshing ? "正在刷新..." : height >= refreshHeight ? "松开刷新" : "下拉刷新")
				+ (time.isEmpty() ? "" : "\n最后更新: " + time));
		header.requestLayout();
	}

	private void loadMore() {
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = header.getLayoutParams().height;
			if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
				setHeaderHeight(height + (int) (dy / 1.8f));
				setSelection(0);
				ev.setAction(MotionEvent.ACTION_CANCEL); // a pull is no tap: the row under it is not clicked
			}
			break;
		default:
			if (!refreshing && header.getLayoutParams().height > 0) {
				if (header.getLayoutParams().height >= refreshHeight && listener != null) {
					refreshing = true;
					setHeaderHeight(refreshHeight);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
