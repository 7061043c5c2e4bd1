/*
 * Formats Date values into fixed text patterns, turns millisecond gaps into whole seconds, minutes
 * or hours, and builds integer keys and day differences from Joda DateTime fields. Each formatter
 * is built fresh inside its method, so the methods share no mutable state.
 */
package qlib.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

/** 日期的拼装和解析，时间间隔的计算 */
public class DateUtils {

	public static final String YYYYMMddHHmm = "yyyy-MM-dd HH:mm";
	
	/************** 计算两个日期之间的间隔 ****************/
	public final static long SEC = 1000L;
	/**
	 * Derived in milliseconds; DAY works out to 86,400,000.
	 */
	public final static long MIN = 60 * SEC;
	public final static long HOUR = 60 * MIN;
	public final static long DAY = 24 * HOUR;	


	/** 时间格式化
	 * 为了提高性能，不要反复产生SimpleDateFormat实例是应该使用 ThreadLocal 保存下来。
	 * YYYYMMddHHmm*/
	public static String format(Date date, String format) {
		// Uses the default locale and time zone.
		return new SimpleDateFormat(format).format(date);
	}
	
	public static int hourDiff(long date1, long date2) {
		// Integer division truncates toward zero, so a 90-minute gap gives 1, and the result is
		// negative when date2 is earlier.
		return (int) ((date2 - date1) / HOUR);		
	}

	public static int minuteDiff(long date1, long date2) {
		return (int) ((date2 - date1) / MIN);
	}

	/**
	 * 
	 * @param date1
	 * @param date2
	 * @return date2 - date1
	 */
	public static int secondDiff(long date1, long date2) {
		return (int) ((date2 - date1) / SEC);
	}
	
	/** 解析成月-日期标准时间 */
	public static String parseMMDDDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		return sdf.format(date);
	}
	
	public static String parseShortTime(Date date) {
        return new SimpleDateFormat("HH:mm:ss").format(date);
	}
	
	/** 解析成'EEE, dd MMM yyyy HH:mm:ss 'GMT'格式的时间 */
	public static String getGMTTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		// Output is in GMT whatever the default zone is, and Locale.US keeps the day and month
		// names in English.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(date.getTime());
	}
	
	/** 解析成yyyy-MM-dd格式的标准时间 */
	public static String parseShortDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	
	public static String parseShortFormatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(date);
	}
	
	/** 解析成具体日期yyyy-MM-dd HH:mm:ss格式 */
	public static String parseFullDateTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
	
	/***************** 时间相关操作 ****************************/
	
	public static int getDBKey(DateTime time) {
		// 2015-03-07 gives 20150307.
		return time.getYear() * 10000 + time.getMonthOfYear() * 100 + time.getDayOfMonth();
	}

	public static int getMBKey(DateTime time) {
		return time.getYear() * 100 + time.getMonthOfYear();
	}

	public static int getWBKey(DateTime time) {
		// Uses the ISO week-year, so 2014-12-31 counts as week 1 of 2015 and gives 201501.
		return time.getWeekyear() * 100 + time.getWeekOfWeekyear();
	}

	
	/** 计算两个时间相差的天数，需要注意time2跟time1的年份相差超过一年时，结果是不准确的 */
	public static int dayDiff(DateTime time1, DateTime time2) {
		int diff = 0;
		if (time1.getYear() < time2.getYear()) {
			// Days left in time1's year plus time2's day of year: 2014-12-30 (day 364) to
			// 2015-01-02 (day 2) gives 365-364+2 = 3.
			diff = time1.withDate(time1.getYear(), 12, 31).getDayOfYear()
					- time1.getDayOfYear() + time2.getDayOfYear();
		} else if (time1.getYear() > time2.getYear()) {
			// Mirror case, negated: 2015-01-02 to 2014-12-30 gives -(2+365-364) = -3.
			diff = -(time1.getDayOfYear() + time2.withDate(time2.getYear(), 12, 31).getDayOfYear() - time2.getDayOfYear());
		} else {
			diff = time2.getDayOfYear() - time1.getDayOfYear();
		}
		return diff;
	}
	
	/** 把字符串转换成DateTime对象  */
	public static DateTime toDateTime(String dateTime) {
		// Expects six dash-separated numbers, year-month-day-hour-minute-second, as in
		// "2015-1-1-8-30-0"; a non-numeric part makes parseInt throw.
		String[] parts = StringUtils.split(dateTime, "-");
		return new DateTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5]));
	}
	
	/**
	 * Both dates print 201501, since they fall in the same ISO week.
	 */
	public static void main(String[] args) {
		System.out.println(getWBKey(new DateTime(2015, 1, 1, 0, 0)));
		System.out.println(getWBKey(new DateTime(2014, 12, 31, 0, 0)));
	}
}
