package com.almetor.app.utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A Chinese (lunar) date, for the days of 2000-02-05 (lunar new year 2000) to the end of lunar
 * year 2099. The no-argument constructor takes today in China's time zone.
 */
public class LunarCalendar {
    /**
     * One value per lunar year from 2000: bits 15..4 say whether months 1..12 have 30 days (else
     * 29), bits 3..0 give the leap month (0: none), bit 16 says whether the leap month has 30 days.
     */
    private static final int[] YEARS = {
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252};

    public int year;
    /** 1..12 */
    public int month;
    /** 1..30 */
    public int day;
    /** True in the leap month that follows month {@link #month}. */
    public boolean leap;

    public LunarCalendar() {
        this(Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00")));
    }

    public LunarCalendar(Calendar date) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        Calendar newYear2000 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        newYear2000.clear();
        newYear2000.set(2000, Calendar.FEBRUARY, 5);
        int offset = (int) ((utc.getTimeInMillis() - newYear2000.getTimeInMillis()) / 86400000L);
        year = 2000;
        while (offset >= yearDays(year)) {
            offset -= yearDays(year++);
        }
        int leapMonth = YEARS[year - 2000] & 0xf;
        for (month = 1; ; month++) {
            if (offset < monthDays(year, month)) {
                break;
            }
            offset -= monthDays(year, month);
            if (month == leapMonth) {
                if (offset < leapDays(year)) {
                    leap = true;
                    break;
                }
                offset -= leapDays(year);
            }
        }
        day = offset + 1;
    }

    private static int monthDays(int year, int month) {
        return (YEARS[year - 2000] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapDays(int year) {
        int info = YEARS[year - 2000];
        return (info & 0xf) == 0 ? 0 : (info & 0x10000) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        int days = leapDays(year);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(year, month);
        }
        return days;
    }
}
