package com.tj.tjbase.font;

import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

public class FontsManage {

    /**
     * The typeface in assets/fonts/<fontName>, or the default one when the app ships no such font.
     */
    public static Typeface getFont(String fontName) {
        try {
            return Typeface.createFromAsset(TJBase.getInstance().getContext().getAssets(), "fonts/" + fontName);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
