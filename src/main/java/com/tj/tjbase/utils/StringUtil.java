package com.tj.tjbase.utils;

public class StringUtil {

    /**
     * The number a text holds, or 0 when it holds none.
     */
    public static int string2int(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
