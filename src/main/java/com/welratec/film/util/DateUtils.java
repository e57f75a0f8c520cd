/*
 * Parses and formats date strings from the server. Most methods run input through parse, which
 * accepts 13-digit millisecond and 10-digit second timestamps and then tries PATTERNS in order.
 * Depending on the method, a null result becomes 0, "", false or the input unchanged. Some methods
 * forward to DateUtil instead.
 */
package com.welratec.film.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 服务端日期可能的格式，按顺序尝试
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd" };

	/**
	 * Length of one calendar day; day differences are divided by this and rounded.
	 */
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	/**
	 * 解析日期字符串，也接受毫秒或秒数，解析不了时返回null
	 */
	private static Date parse(String dateStr) {
		if (TextUtils.isEmpty(dateStr)) {
			return null;
		}
		String str = dateStr.trim();
		// The two timestamp lengths are tested first; 14- and 8-digit strings go on to the compact
		// patterns.
		if (str.matches("\\d{13}")) {
			return new Date(Long.parseLong(str));
		}
		if (str.matches("\\d{10}")) {
			return new Date(Long.parseLong(str) * 1000);
		}
		for (String pattern : PATTERNS) {
			// A new format is made for each attempt because SimpleDateFormat is not thread-safe.
			// Non-lenient mode rejects out-of-range fields, such as month 13, instead of rolling
			// them over.
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			try {
				// parse reads a prefix and ignores trailing text, so longer patterns come first;
				// otherwise "yyyy-MM-dd" would match a full timestamp and drop its time.
				Date date = format.parse(str);
				if (date != null) {
					return date;
				}
			} catch (ParseException e) {
				// 尝试下一个格式
			}
		}
		return null;
	}

	/**
	 * 当前日期，yyyy-MM-dd
	 */
	public static String getCurrentDate() {
		return DateUtil.getCurrStrDate();
	}

	/**
	 * 两个日期相差的天数（按日历日计算），end在start之前时为负数，解析不了时为0
	 */
	public static int daysBetween(String startDate, String endDate) {
		Date start = parse(startDate);
		Date end = parse(endDate);
		if (start == null || end == null) {
			return 0;
		}
		Calendar from = toDay(start);
		Calendar to = toDay(end);
		// Both ends are moved to local midnight, so only calendar days count: 23:00 to 01:00 the
		// next day is 1 day. Rounding absorbs 23- or 25-hour days around daylight-saving changes.
		return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
	}

	private static Calendar toDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * 日期转毫秒数，解析不了时为0
	 */
	public static long toMillis(String dateStr) {
		Date date = parse(dateStr);
		return date == null ? 0 : date.getTime();
	}

	/**
	 * 日期转秒数，解析不了时为0
	 */
	public static long toSeconds(String dateStr) {
		// Integer division truncates, so 1999 ms gives 1 second.
		return toMillis(dateStr) / 1000;
	}

	/**
	 * 日期是否在当前时间之后
	 */
	public static boolean isFuture(String dateStr) {
		Date date = parse(dateStr);
		return date != null && date.getTime() > System.currentTimeMillis();
	}

	/**
	 * 格式化为 yyyy-MM-dd，解析不了时原样返回
	 */
	public static String formatDate(String dateStr) {
		Date date = parse(dateStr);
		if (date == null) {
			// Unparseable input comes back as is, with null turned into "".
			return dateStr == null ? "" : dateStr;
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 格式化为 yyyy-MM-dd HH:mm，解析不了时原样返回
	 */
	public static String formatTime(String dateStr) {
		Date date = parse(dateStr);
		if (date == null) {
			return dateStr == null ? "" : dateStr;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/**
	 * 把pattern格式的日期转为displayPattern格式，解析不了时为""
	 */
	public static String formatDate(String dateStr, String pattern, String displayPattern) {
		return DateUtil.getTypeDate(dateStr, pattern, displayPattern);
	}

	/**
	 * 日期是今天、明天、后天时返回相应文案，否则返回星期，如"周六"；解析不了时为""
	 */
	public static String getDayLabel(String dateStr, String pattern) {
		if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(pattern)) {
			return "";
		}
		Date date;
		try {
			// Uses the caller's pattern instead of parse, and this format is lenient.
			date = new SimpleDateFormat(pattern).parse(dateStr);
		} catch (ParseException e) {
			return "";
		}
		Calendar day = toDay(date);
		// Today is truncated the same way, so diff counts calendar days; negative values, such as
		// yesterday, and values of 3 or more fall through to the weekday name.
		long diff = Math.round((day.getTimeInMillis() - toDay(new Date()).getTimeInMillis()) / (double) DAY_MILLIS);
		if (diff == 0) {
			return "今天";
		} else if (diff == 1) {
			return "明天";
		} else if (diff == 2) {
			return "后天";
		}
		return DateUtil.getWeek(day.get(Calendar.DAY_OF_WEEK));
	}

	/**
	 * HH:mm 是否在上午
	 */
	public static boolean isMorning(String time) {
		return DateUtil.isMorning(time);
	}

	/**
	 * HH:mm 是否在下午
	 */
	public static boolean isAfternoon(String time) {
		return DateUtil.isAfternoon(time);
	}

	/**
	 * 根据开场时间（HHmm）和片长（分钟）计算散场时间，HH:mm；参数不对时为""
	 */
	public static String getEndTime(String showTime, String duration) {
		if (TextUtils.isEmpty(showTime) || TextUtils.isEmpty(duration)) {
			return "";
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat("HHmm");
			// Removing ":" lets both "19:30" and "1930" parse as HHmm.
			Date start = format.parse(showTime.replace(":", ""));
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(start);
			calendar.add(Calendar.MINUTE, Integer.parseInt(duration.trim()));
			// Only the time of day is printed, so a show that ends after midnight wraps: "2330"
			// with "90" gives "01:00".
			return new SimpleDateFormat("HH:mm").format(calendar.getTime());
		} catch (Exception e) {
			// A non-numeric duration or an unparseable time ends here as "".
			return "";
		}
	}
}
