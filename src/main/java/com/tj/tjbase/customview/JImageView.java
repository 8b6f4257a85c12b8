/*
 * An AppCompatImageView that adds no behaviour; both constructors pass straight to the parent.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The feed's image view.
 */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        super(context);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
