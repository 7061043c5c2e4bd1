/*
 * Converts between epoch timestamps and display text. It formats millisecond stamps with fixed
 * SimpleDateFormat patterns, parses text back into milliseconds, and renders second counts as
 * relative or clock-style durations. The relative and countdown helpers measure against
 * ErBanApp.instance.getNowTime(), which this code treats as seconds, while the today checks use
 * System.currentTimeMillis(). Each formatter is built fresh per call, and every formatter and
 * Calendar here uses the device's default time zone.
 */
package com.solvimex.bilinxing.util;

import com.hjq.base.utils.Utils;
import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Picks one of fourteen patterns by type 0 to 13; any other type falls out of the switch and
     * returns null.
     */
    public static String getDate(int type,long stamp) {
        Date d = new Date(stamp);
        switch (type) {
            case 0:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d).toString();
            case 1:
                return new SimpleDateFormat("MM-dd HH:mm").format(d).toString();
            case 2:
                // Types 2 and 6 end their pattern with a space, so the returned text ends with
                // that space.
                return new SimpleDateFormat("MM月dd日 ").format(d).toString();
            case 3:
                return new SimpleDateFormat("mm:ss").format(d).toString();
            case 4:
                return new SimpleDateFormat("yyyy.MM.dd").format(d).toString();
            case 5:
                return new SimpleDateFormat("yyyy年MM月dd日").format(d).toString();
            case 6:
                return new SimpleDateFormat("yyyy:MM:dd ").format(d).toString();
            case 7:
                return new SimpleDateFormat("yyyy年MM月dd日HH时mm分").format(d).toString();
            case 8:
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d).toString();
            case 9:
                return new SimpleDateFormat("yyyy-MM-dd").format(d).toString();
            case 10:
                return new SimpleDateFormat("HH时mm分").format(d).toString();
            case 11:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(d).toString();
            case 12:
                return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(d).toString();
            case 13:
                return new SimpleDateFormat("yyyy-MM.dd HH:mm:ss").format(d).toString();
        }
        return null;
    }

    /**
     * Strips every space before parsing, so "12 345" is read as 12345 ms; non-numeric text makes
     * Long.parseLong throw NumberFormatException.
     */
    public static String getDate(int type,String stamp) {
        return getDate(type,Long.parseLong(stamp.replace(" ","")));
    }

    /**
     * 将字符串转为时间戳
     */
    public static long dateToStamp(String s) throws ParseException {
        // The input must match yyyy-MM-dd HH:mm:ss; a mismatch reaches the caller as
        // ParseException, whereas the minute variant below logs it and returns 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }

    public static long dateToStampMinute(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try{
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            return ts;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long dateToStampMinute_second(String s) {
        // Only minutes and seconds are parsed, so every other field takes its epoch default;
        // "01:30" gives 90000 only when the default zone's offset is zero, and otherwise the
        // result is shifted by that offset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        try{
            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            return ts;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String stampToDate(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str =timeStamp.replace(" ","");
        Long lt =new Long(str).longValue();
        return simpleDateFormat.format(new Date(lt));
    }

    /**
     * The single-pattern helpers repeat getDate types: this one matches type 1 and the next two
     * match types 2 and 3, stampToDate matches type 0, and stampToDay, stampToDayRQ and
     * stampToDateRq match types 4, 5 and 6.
     */
    public static String stampToDateWithNoYearAndSecond(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    public static String stampToDateWithNoYea(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 ");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * Only the minute and second of the clock time are kept, so hours drop out: in a whole-hour
     * zone, 3725000 ms shows "02:05".
     */
    public static String stampToTimeWishMinAndSecond(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    public static String stampToDateWithHourAndMinute(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(new Date(timeStamp));
    }

    public static String stampToDay(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String str =timeStamp.replace(" ","");
        Long lt =new Long(str).longValue();
        return simpleDateFormat.format(new Date(lt));
    }

    public static String stampToDayRQ(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String str =timeStamp.replace(" ","");
        Long lt =new Long(str).longValue();
        return simpleDateFormat.format(new Date(lt));
    }

    public static String stampToDateRq(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd ");
        String str =timeStamp.replace(" ","");
        Long lt =new Long(str).longValue();
        return simpleDateFormat.format(new Date(lt));
    }

    /**
     * CalendarUtil receives the stamp as getDate type 0 text; the today check runs first, and any
     * stamp that neither check accepts falls back to yyyy.MM.dd.
     */
    public static String liuShuiFformat(long time){
        if(CalendarUtil.isToday(getDate(0,time))){
            return "今天";
        }

        if(CalendarUtil.isYesterday(getDate(0,time))){
            return "昨天";
        }

        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));

    }

    /**
     * The gap from now is shown in its single largest unit, truncated by integer division, and the
     * thresholds are strict: a gap of 60 stays "60秒" and 61 becomes "1分钟". A gap of 3700 gives 61
     * minutes and then "1小时", and gaps over 30 days become 30-day months.
     */
    public static String formatSeconds(String seconds) {
        long l = new Long(seconds) - ErBanApp.instance.getNowTime();
        long lSecond = new Long(seconds);
        String hours = l + "秒";
        if (l > 60) {
            long second = l % 60;
            long min = l / 60;
            hours=min+"分钟";
            if (min > 60) {
                long minute = min % 60;
                long hour = min / 60;
                hours=hour+"小时";
                if (hour > 24) {
                    long hora = hour % 24;
                    long day = hour / 24;

                    hours=day+"天";
                    if (day > 30) {
                        long m = day / 30;

                        hours=m+"月";

                    }
                }
            }
        }
        return hours;
    }

    /**
     * The same ladder is applied to a raw second count and stops at days: 90000 gives 1500
     * minutes, then 25 hours, then "1天".
     */
    public static String formatSecondsto(String seconds) {
        long l = new Long(seconds);
        String hours = l + "秒";
        if (l > 60) {
            long second = l % 60;
            long min = l / 60;
            hours=min+"分钟";
            if (min > 60) {
                long minute = min % 60;
                long hour = min / 60;
                hours=hour+"小时";
                if (hour > 24) {
                    long hora = hour % 24;
                    long day = hour / 24;

                    hours=day+"天";
                }
            }
        }
        return hours;
    }

    /**
     * Elapsed time since a past stamp in seconds, using the same thresholds with 前 appended.
     * Beyond 60 days the absolute date is shown instead: full date-time when isLiushuiJiu is true,
     * otherwise yyyy年MM月dd日.
     */
    public static String formatSecondsRq(boolean isLiushuiJiu, String seconds) {
        long l = -new Long(seconds) + ErBanApp.instance.getNowTime();
        long lSecond = new Long(seconds);
        String hours = l + "秒前";
        if (l > 60) {
            long second = l % 60;
            long min = l / 60;
            hours=min+"分钟前";
            if (min > 60) {
                long minute = min % 60;
                long hour = min / 60;
                hours=hour+"小时前";
                if (hour > 24) {
                    long hora = hour % 24;
                    long day = hour / 24;

                    hours=day+"天前";
                    if (day > 60) {
                        if(isLiushuiJiu){
                            // The stampTo helpers expect millisecond text, so the seconds are
                            // scaled by 1000 and turned into a string.
                            hours=TimeUtil.stampToDate(""+lSecond*1000);
                        }else {
                            hours= TimeUtil.stampToDayRQ(""+lSecond*1000);
                        }
                    }
                }
            }
        }
        return hours;
    }

    /**
     * 两个时间之间的天数
     */
    public static String getDatePoor(Date date1, Date date2) {
        // The day count is truncated toward zero and then one is added, so 36 hours gives 2, and
        // both a 12-hour gap and a minus-12-hour gap give 1.
        long diff = date1.getTime() - date2.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((diff / (60 * 1000)) % 60);
        // day+1 is added as numbers before the resource string is joined, because + evaluates left
        // to right.
        return day+1 + Utils.getContext().getString(R.string.bind_day);
    }

    public static String getDatePoorForCloseFriend(Date date1, Date date2) {
        long diff = date1.getTime() - date2.getTime();
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((diff / (60 * 1000)) % 60);
        // The resource string serves as a format pattern, filled with an empty argument.
        String str = String.format(Utils.getContext().getString(R.string.tian), "");

        return day+1 +str;
    }

    public static boolean isTodayisSameDay(String date) {
        // isSameDay parses "yyyy-MM-dd HH:mm:ss", so today must be passed in that form
        return isSameDay(date, getDate(0, System.currentTimeMillis()));
    }

    /**
     * Both strings must parse as yyyy-MM-dd HH:mm:ss; they match when year and day-of-year agree,
     * and a parse failure returns false.
     */
    public static boolean isSameDay(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(d1);

            int year1 = cal1.get(Calendar.YEAR);
            int day1 = cal1.get(Calendar.DAY_OF_YEAR);

            cal2.setTime(d2);
            int year2 = cal2.get(Calendar.YEAR);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);

            if (year1 == year2 && day1 == day2) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The target is in milliseconds, so now is scaled by 1000. A passed target gives "-1", and the
     * remaining whole seconds otherwise show as mm:ss with uncapped minutes: 125000 ms ahead gives
     * "02:05", and less than a second ahead gives "00:00".
     */
    public static String getDJSTime(long liveMsgBean) {
        long l = ErBanApp.instance.getNowTime() * 1000;
        if (l > liveMsgBean) {
            return "-1";
        } else if (l == liveMsgBean) {
            return "00:00";
        } else {
            long between = (liveMsgBean - l) / 1000;
            long minutes = between / 60;
            long seconds = between % 60;
            //倒数
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Works directly in seconds: a future target gives "-1", and 3725 seconds elapsed gives
     * "62:05" because hours are not split out.
     */
    public static String getTime(long liveMsgBean) {
        long l = ErBanApp.instance.getNowTime();
        if (l < liveMsgBean) {
            return "-1";
        } else if (l == liveMsgBean) {
            return "00:00";
        } else {
            long between = (l - liveMsgBean);
            long minutes = between / 60;
            long seconds = between % 60;
            //正序
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public static boolean isToday(long dateTime) {
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);

        // Subtracting the current hours, minutes and seconds gives the start of today while
        // keeping now's milliseconds; any later dateTime, future ones included, counts as today.
        long todayMillis = currentTimeMillis - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()) * 1000;

        if (dateTime >= todayMillis) {
            return true;
        }
        return false;
    }


    /**
     * 将秒转化为  时 ：分：秒
     *
     * @param second 秒
     */
    public static String formatSecondsForHourMinuteSecond(long second) {
        String time = "";
        if (second <= 0) {
            time = "00:00";
            return time;
        }
        // 45 gives "00:45", 125 gives "02:05" and 3725 gives "01:02:05"; hours are uncapped, so
        // 360000 gives "100:00:00".
        if (second < 60) {
            time = String.format(Locale.getDefault(), "00:%02d", (second % 60));
        } else if (second < 3600) {
            time = String.format(Locale.getDefault(), "%02d:%02d", (second / 60), (second % 60));
        } else {
            time = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    (second / 3600),
                    (second % 3600 / 60),
                    (second % 60));
        }
        return time;
    }
}
