package com.almetor.app.ui.liveroom.bullet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bullet (弹幕) layer over the live player: the newest lines, each shown for a while; more of
 * them fit in full screen.
 */
public class BulletView extends LinearLayout {
    private static final long SHOW_MS = 8000;
    private int maxLines = 4;

    public BulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addBullet(String line) {
        final TextView bullet = new TextView(getContext());
        bullet.setText(line);
        bullet.setTextColor(Color.WHITE);
        bullet.setShadowLayer(2, 1, 1, Color.BLACK);
        addView(bullet);
        while (getChildCount() > maxLines) {
            removeViewAt(0);
        }
        postDelayed(() -> removeView(bullet), SHOW_MS);
    }

    public void setFullScreen(boolean fullScreen) {
        maxLines = fullScreen ? 8 : 4;
    }
}
