package com.almetor.app.utils;

import android.content.res.Resources;

import com.almetor.app.R;

/**
 * Chinese names of lunar dates, from the string arrays lunar_months and lunar_days.
 */
public class DateFormatter {
    private final String[] months;
    private final String[] days;
    private final String leap;

    public DateFormatter(Resources res) {
        months = res.getStringArray(R.array.lunar_months);
        days = res.getStringArray(R.array.lunar_days);
        leap = res.getString(R.string.lunar_leap);
    }

    /**
     * E.g. "腊月初八", "闰四月十五".
     */
    public String GetLunaMonthDay(LunarCalendar lc) {
        return (lc.leap ? leap : "") + months[lc.month - 1] + days[lc.day - 1];
    }
}
