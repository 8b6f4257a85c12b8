// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a FrameLayout around one
// content view. Pulling the content down past 60dp (or autoRefresh) starts a refresh; pulling it
// up at its end, scrolling a RecyclerView in it to its end (or autoLoadMore) starts a load-more.
// Header and footer show one line of text while active; there is no animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    // The view whose scroll ends are checked: a RecyclerView inside the content, or the content.
    private View scrollTarget;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    // 1 while the content is pulled down, -1 while pulled up, 0 otherwise.
    private int pull;
    // Reaching the list's end starts one load-more; moving away from the end allows the next.
    private boolean loadMoreArmed = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
            if (list.canScrollVertically(1)) {
                loadMoreArmed = true;
            } else if (loadMoreArmed && (dy > 0 || list.canScrollVertically(-1))) {
                loadMoreArmed = false;
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * This stub takes only a ClassicsHeader, a TextView here, where the library takes any
     * RefreshHeader. The header is added as a child and stays hidden until a pull or refresh shows
     * it.
     */
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public RefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Ends a refresh; one that was running lets the list load more again, as the library's does. */
    @Override
    public RefreshLayout finishRefresh() {
        noMoreData = noMoreData && !refreshing;
        refreshing = false;
        hide(header);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        hide(footer);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    /** Starts a refresh unless one or a load-more is running; true if it started. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        show(header, "正在刷新...");
        // In this stub the listener runs at once inside this call, with no header animation first,
        // unlike the library, which animates the header open before it reports the refresh.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more if it is enabled, more data may come and nothing runs; true if it started. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        show(footer, "正在加载...");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == header || child == footer || content != null) {
            return;
        }
        content = child;
        RecyclerView list = findList(child);
        if (list != null) {
            list.addOnScrollListener(scrollListener);
        }
        scrollTarget = list != null ? list : child;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pull = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(event.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                detectPull(dy);
                if (pull == 1) {
                    float offset = Math.max(0, dy / 2);
                    content.setTranslationY(offset);
                    show(header, offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新");
                } else if (pull == -1) {
                    float offset = Math.min(0, dy / 2);
                    content.setTranslationY(offset);
                    show(footer, -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    content.setTranslationY(0);
                    hide(pull == 1 ? header : footer);
                    boolean reached = pull * dy / 2 >= triggerDistance;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && reached) {
                        if (pull == 1) {
                            autoRefresh();
                        } else {
                            autoLoadMore();
                        }
                    }
                }
                pull = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private void detectPull(float dy) {
        if (pull != 0 || content == null || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && !scrollTarget.canScrollVertically(-1)) {
            pull = 1;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !scrollTarget.canScrollVertically(1)) {
            pull = -1;
        }
    }

    private static void show(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
