/*
 * Overlays a loading spinner or a message, picked by a status code, on the content below.
 * setEmptyStatus shows the overlay and records the status. hideStatus hides it and resets the
 * status to zero, which turns retry taps off. Tapping the overlay calls the retry listener only in
 * the network-error status.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Covers a list while it loads, when it is empty and when loading failed (tap to retry).
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_NET_ERROR = 6;

    public interface OnRetryListener {
        void onRetry();
    }

    private final View loading;
    private final TextView message;
    private OnRetryListener retryListener;
    /**
     * One of the STATUS_ constants, or 0 while hidden.
     */
    private int status;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_empty_layout, this, true);
        loading = findViewById(R.id.empty_loading);
        message = findViewById(R.id.empty_message);
        setOnClickListener(v -> {
            if (status == STATUS_NET_ERROR && retryListener != null) {
                retryListener.onRetry();
            }
        });
        hideStatus();
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void setEmptyStatus(int status) {
        this.status = status;
        setVisibility(VISIBLE);
        loading.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        message.setVisibility(status == STATUS_LOADING ? GONE : VISIBLE);
        // Every status except network error gets the no-data text, loading included; while
        // loading, that text is hidden anyway.
        message.setText(status == STATUS_NET_ERROR ? R.string.tjbase_net_error : R.string.tjbase_no_data);
    }

    /**
     * Hides the cover.
     */
    public void hideStatus() {
        status = 0;
        setVisibility(GONE);
    }

    /**
     * Shows nothing, and lets touches reach what lies below.
     */
    public void hideAllView() {
        // Unlike hideStatus, this leaves status as it was and also hides both inner views.
        loading.setVisibility(GONE);
        message.setVisibility(GONE);
        setVisibility(GONE);
    }
}
