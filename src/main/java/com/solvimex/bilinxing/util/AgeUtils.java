/*
 * Works out ages and zodiac signs from birth dates and converts between millisecond stamps and
 * yyyy-MM-dd text, each time with a new SimpleDateFormat in the default time zone.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Age, constellation and date text from birthdays and time stamps.
 */
public class AgeUtils {

    /**
     * Thirteen entries with Capricorn at both ends, so a December date on or after its edge day
     * gives index 11 + 1 = 12 and wraps without a modulo.
     */
    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** 每月中星座交替的日子（1 月起） */
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** 周岁：今年减出生年，今年生日未到再减一 */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Month times 100 plus day orders dates by month, then day: today March 5 gives 2*100+5 =
        // 205 and a March 10 birthday gives 210, so the year difference drops by one.
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    /** 只按年份 */
    public static int getAges(int year) {
        // Year difference only, so before this year's birthday it is one more than getAge.
        return Calendar.getInstance().get(Calendar.YEAR) - year;
    }

    /** date: yyyy-M-d；无法解析为 "" */
    public static String getConstellations(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // January 19 is month 0 with day 19 < 20, giving index 0; January 20 gives index 1.
        return CONSTELLATIONS[day < EDGE_DAYS[month] ? month : month + 1];
    }

    /** 毫秒 -> yyyy-MM-dd */
    public static String stampToDate(String millis) {
        // A non-numeric string throws NumberFormatException here; nothing catches it.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }

    public static String stampToDateYYMMDD(String millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(millis)));
    }

    /** yyyy-M-d -> 秒；无法解析为 "" */
    public static String dateToStamp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** 距今多久（毫秒时间戳） */
    public static String formatTime2(Context context, long millis) {
        return TimeUtil.formatSecondsRq(false, String.valueOf(millis / 1000));
    }

    /** 同上，较久的显示日期与时刻 */
    public static String formatTime3(Context context, long millis) {
        return TimeUtil.formatSecondsRq(true, String.valueOf(millis / 1000));
    }
}
