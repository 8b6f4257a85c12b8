/*
 * Formats times as Chinese text. getTimeDiff names the gap between two calendars in the largest
 * unit it reaches, using MarketUtils.dateDiff. getDateXingqiNongli builds the current date in
 * GMT+8, followed by the weekday and the lunar month and day. changeTime converts minutes to
 * milliseconds.
 */
package com.almetor.app.utils;

import android.content.res.Resources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    public static double t = 0.8d;

    public static String getTimeDiff(Calendar start, Calendar end) {
        String s;
        // Each coarser unit is computed only once the finer one reaches its limit. For example, a
        // 90-second gap gives 90 seconds, which is at least 60, then 1 minute, which is under 60,
        // so the result is "1分钟". Any gap under 60 seconds gives "刚刚".
        long timeDiff = MarketUtils.dateDiff("ss", start, end);
        if (timeDiff >= 60) {
            timeDiff = MarketUtils.dateDiff("mi", start, end);
            if (timeDiff >= 60) {
                timeDiff = MarketUtils.dateDiff("hh", start, end);
                if (timeDiff >= 24) {
                    timeDiff = MarketUtils.dateDiff("dd", start, end);
                    s = timeDiff + "天";
                } else {
                    s = timeDiff + "小时";
                }
            } else {
                s = timeDiff + "分钟";
            }
        } else {
            s = "刚刚";
        }

        return s;
    }


    public static String getDateXingqiNongli(Resources res) {
        String stringDate;

        // The two trailing spaces in the pattern separate the date from the weekday that is
        // appended later.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日  ");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = new Date(System.currentTimeMillis());
        stringDate = formatter.format(date);

        Calendar cal = Calendar.getInstance();
        // The date above, the weekday and the lunar date are all read in GMT+8.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday maps to 天, so the result
        // reads 星期天.
        String Week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(Week)) {
            Week = "天";
        } else if ("2".equals(Week)) {
            Week = "一";
        } else if ("3".equals(Week)) {
            Week = "二";
        } else if ("4".equals(Week)) {
            Week = "三";
        } else if ("5".equals(Week)) {
            Week = "四";
        } else if ("6".equals(Week)) {
            Week = "五";
        } else if ("7".equals(Week)) {
            Week = "六";
        }

        DateFormatter df = new DateFormatter(res);
        String sWeek = "星期" + Week + " ";
        LunarCalendar lc = new LunarCalendar();
        // The lunar text comes from DateFormatter, which is built from the given Resources and
        // applied to a new LunarCalendar.
        String sLunarCalendar = df.GetLunaMonthDay(lc);
        stringDate += sWeek + sLunarCalendar;

        return stringDate;
    }

    public static long changeTime(long minite) {
        // For example, 5 minutes gives 5 × 60 × 1000 = 300000 ms.
        long time = minite * 60 * 1000;
        return time;
    }
}
