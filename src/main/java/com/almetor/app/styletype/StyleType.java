package com.almetor.app.styletype;

import android.text.TextUtils;

/**
 * Template style codes: "1_4_1" (or "141") is 141, "2" is 2; 0 when there is none.
 */
public class StyleType {

    public static int typeTheme(String style) {
        if (TextUtils.isEmpty(style)) {
            return 0;
        }
        try {
            return Integer.parseInt(style.replace("_", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
