/*
 * Converts between epoch times, date strings in caller-given patterns, and readable durations.
 * Each method builds its own SimpleDateFormat on every call. Bad input is handled differently by
 * each method: format returns "", getIntervalTime and compareDates return 0, and
 * calculateTimeBySec returns null. getTimeTwo returns null after a parse error is caught. The
 * getStrTime* methods let a NumberFormatException propagate.
 */
package com.lx.iluxday.util.datetime;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类
 *
 */
public class DateUtil {

	/**
	 * 格式化秒数成pattern格式的时间
	 *
	 * @param milliseconds
	 * @param pattern
	 * @return
	 */
	public static String format(long milliseconds, String pattern) {
		String result = "";
		// Despite the parameter name, the value is treated as seconds and multiplied by 1000. A
		// negative value or an empty pattern returns "".
		if (milliseconds >= 0 && !TextUtils.isEmpty(pattern)) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(milliseconds * 1000);
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
			result = sdf.format(calendar.getTime());
		}
		return result;
	}

	/**
	 * 将srcPattern格式的时间(srcTime)转换成pattern(dstPattern)格式
	 *
	 * @param srcTime
	 * @param srcPattern
	 * @param dstPattern
	 * @return
	 */
	public static String format(String srcTime, String srcPattern,
								String dstPattern) {
		String result = "";
		if (!TextUtils.isEmpty(srcTime) && !TextUtils.isEmpty(dstPattern)) {
			SimpleDateFormat sdf_src = new SimpleDateFormat(srcPattern,
					Locale.CHINA);
			SimpleDateFormat sdf_dst = new SimpleDateFormat(dstPattern,
					Locale.CHINA);
			Date dt;
			// On a parse failure the stack trace is printed and "" is returned. Only srcTime and
			// dstPattern are checked for emptiness.
			try {
				dt = sdf_src.parse(srcTime);
				result = sdf_dst.format(dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 距离某个时间的距离
	 * @param time
	 * @param pattern
	 * @return
	 */
	public static long getIntervalTime(String time,String pattern){
		// Uses Locale.ENGLISH, so month and day names in the pattern must be English.
		DateFormat df = new SimpleDateFormat(pattern, Locale.ENGLISH);
		Date date;
		long interval = 0;
		try {
			date = df.parse(time);
			// The result is milliseconds from now until the parsed time and is negative for past
			// times. It is also 0 on a parse failure, so a failure looks the same as the current
			// moment.
			interval = date.getTime() - System.currentTimeMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return interval;
	}

	/**
	 * 将毫秒数转换成"x天x小时x分x秒"形式
	 *
	 * @param lSec 毫秒数
	 * @return
	 */
	public static String calculateTimeBySec(long lSec){
		if(lSec<0) {
			return null;
		}
		// Example: 90061000 ms gives days=1 (86400000), hours=1, mins=1, secs=1, which formats as
		// "1天1小时1分1秒". Any leftover under a second is dropped.
		long m = 1000;
		long h = m*60*60;
		long d = h*24;
		int days=(int) (lSec/d);
		int hours=(int)((lSec-days*d)/h);
		int mins=(int)((lSec-days*d-hours*h)/(m*60));
		int secs=(int)((lSec-days*d-hours*h-mins*m*60)/m);
		String time;
		// Only leading zero units are left out; lower units still show when they are zero. For
		// example, 3600000 gives "1小时0分0秒".
		if(days>=1){
			time = days+"天"+hours+"小时"+mins+"分"+secs+"秒";
		}else if(hours>=1){
			time = hours+"小时"+mins+"分"+secs+"秒";
		}else if(mins>=1){
			time = mins+"分"+secs+"秒";
		}else{
			time = secs+"秒";
		}
		return time;

	}

	/**
	 * Returns 1 if dt1 is later than dt2 and -1 if it is earlier. It also returns 0 when any
	 * argument is empty or parsing fails, so 0 does not prove the dates are equal.
	 */
	public static int compareDates(String dt1, String sdf1, String dt2, String sdf2) {
		if (TextUtils.isEmpty(dt1) || TextUtils.isEmpty(dt2)
				|| TextUtils.isEmpty(sdf1) || TextUtils.isEmpty(sdf2)) {
			return 0;
		}
		try {
			SimpleDateFormat df1 = new SimpleDateFormat(sdf1, Locale.CHINA);
			SimpleDateFormat df2 = new SimpleDateFormat(sdf2, Locale.CHINA);
			Date d1 = df1.parse(dt1);
			Date d2 = df2.parse(dt2);
			if (d1.after(d2)) {
				return 1;
			} else if (d1.before(d2)) {
				return -1;
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static String dateFormat(long milliseconds, String pattern) {
		// 10位以内视为秒数
		if (milliseconds <= 9999999999L) {
			milliseconds = milliseconds * 1000;
		}
		if (TextUtils.isEmpty(pattern)) {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}
		Date date = new Date(1l * milliseconds);
		// No locale is given, so the device's default locale formats any names in the pattern.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(date);
	}

	public static String getTimeTwo(String user_time) {
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			// The date is parsed as local midnight in the default time zone, so the epoch value
			// depends on the device's zone.
			d = sdf.parse(user_time);
			long l = d.getTime();
			String str = String.valueOf(l / 1000);
			// The millisecond value divided by 1000 gives the whole seconds; returns
			// null when parsing fails.
			re_time = str;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/***
	 * 时间戳转日期 格式为：yyyy年MM月dd日
	 *
	 * @param cc_time
	 * @return
	 */
	public static String getStrTime(String cc_time) {
		String re_StrTime = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));

		return re_StrTime;
	}

	/**
	 * Same conversion as getStrTime, but the output is formatted as yyyy-MM-dd.
	 */
	public static String getStrTimeYear(String cc_time) {
		String re_StrTime = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));

		return re_StrTime;
	}

	/**
	 * Same seconds-to-date conversion, with the time of day kept to the minute.
	 */
	public static String getStrTimeMin(String cc_time) {
		String re_StrTime = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));

		return re_StrTime;
	}
}
