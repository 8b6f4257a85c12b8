/*
 * Inflates a fixed toolbar layout and exposes its title text and left image. The caller decides
 * whether the image shows and what a tap on it does.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * A title bar: a back icon on the left and the title in the middle.
 */
public class WrapToolbar extends RelativeLayout {

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    private final ImageView leftImg;
    private final TextView mainTitle;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_wrap_toolbar, this, true);
        leftImg = findViewById(R.id.toolbar_left_img);
        mainTitle = findViewById(R.id.toolbar_main_title);
    }

    public void setMainTitle(String title) {
        mainTitle.setText(title);
    }

    public void setLeftIconVisibility(boolean visible) {
        leftImg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftImgClickListenter(final leftImgClickListenter listener) {
        // Replaces any earlier listener. The lambda calls the listener only at tap time, so a null
        // listener throws only when the image is tapped.
        leftImg.setOnClickListener(v -> listener.LeftImageclick());
    }
}
