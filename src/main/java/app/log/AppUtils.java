/*
 * Collects static helpers of three kinds: app storage directories that fall back from external to
 * internal storage, comma-joined entries appended to a size-capped log file, and local-time
 * calendar arithmetic, formatting and weekday naming. The log path runs logThrowable into
 * writeLog, which reads the static logDir, logFileName and logPrefix fields, so those must be
 * assigned before anything is written. Both log methods lock the class, so concurrent entries do
 * not interleave. The date helpers build on startOfDayAlt, startOfHour and the weekday name
 * tables, and the trailing one-line methods only forward to them under other names.
 */
package app.log;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;

import com.dordenia.common.storage.StorageDirType;


import app.log2.AppLogger;
import app.report.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;

import core.ListUtils;


import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;


public final class AppUtils {


	public static boolean debugEnabled;

	public static String lastTag;

	/**
	 * Directory that writeLog creates on demand; unlike logFileName and logPrefix it is not
	 * checked for emptiness before use.
	 */
	public static String logDir = "";

	/**
	 * writeLog does nothing while either this or logPrefix is empty per ArrayUtils.isEmpty;
	 * logPrefix opens every entry line.
	 */
	public static String logFileName = "";

	public static String logPrefix = "";

	/**
	 * Picks a directory getter by the ordinal of StorageDirType.DOWNLOAD: 0 gives the download
	 * dir, 1 update, 2 cache, 3 voice, and any other ordinal throws NoWhenBranchMatchedException.
	 * Each branch takes the application context from ListUtils.application, which must already be
	 * set.
	 */
	public static File getStorageDir() {
		int ordinal = StorageDirType.DOWNLOAD.ordinal();
		if(ordinal != 0) {
			if(ordinal != 1) {
				if(ordinal != 2) {
					if(ordinal != 3)
						throw new NoWhenBranchMatchedException();

					Context ctx = ListUtils.application.getApplicationContext();
					Intrinsics.checkNotNullExpressionValue(ctx, "application.applicationContext");
					return getVoiceDir(ctx);
				} else {
					Context ctx = ListUtils.application.getApplicationContext();
					Intrinsics.checkNotNullExpressionValue(ctx, "application.applicationContext");
					return getCacheStorage(ctx);
				}
			} else {
				Context ctx = ListUtils.application.getApplicationContext();
				Intrinsics.checkNotNullExpressionValue(ctx, "application.applicationContext");
				return getUpdateDir(ctx);
			}
		} else {
			Context ctx = ListUtils.application.getApplicationContext();
			Intrinsics.checkNotNullExpressionValue(ctx, "application.applicationContext");
			return getDownloadDir(ctx);
		}
	}

	/**
	 * Turns the throwable into its full printed stack trace and writes it as the single item of
	 * one log entry; a null throwable still writes an entry whose only item is empty, giving the
	 * prefix followed by a comma and a space.
	 */
	public static synchronized void logThrowable(Throwable th) {
		ArrayList list = new ArrayList();
		String trace = "";
		if(th != null) {
			StringWriter writer = new StringWriter();
			th.printStackTrace(new PrintWriter(writer));
			trace = writer.toString();

		}

		list.add(trace);
		AppUtils.writeLog((List)list);
	}

	/**
	 * Builds one line as logPrefix followed by a comma, a space and each item, so prefix P with
	 * items a and b gives "P, a, b" plus a newline. Items are cast to String outside the try, so a
	 * non-String element throws ClassCastException to the caller, while any I/O failure afterwards
	 * is swallowed and the entry is lost.
	 */
	public static synchronized void writeLog(List list) {

		if(!ArrayUtils.isEmpty(logFileName) && !ArrayUtils.isEmpty(logPrefix)) {

			StringBuffer buff = new StringBuffer();
			String       line = logPrefix;
			buff.append(line);
			Iterator     iterator = list.iterator();

			while(iterator.hasNext()) {
				Object          item = iterator.next();
				String text   = (String)item;
				String entry   = ", " + text;
				buff.append(entry);

			}
			String newLine = "\n";
			buff.append(newLine);

			try {
				File dir = new File(logDir);
				if(!dir.exists()) {
					dir.mkdirs();
				}

				File      logFile = new File(logDir, logFileName);
				if(!logFile.exists()) {
					logFile.createNewFile();
				}

				// File length in bytes plus the entry's char count is compared with 51200: a
				// 51000-byte file and a 300-char entry give 51300, so the file is truncated and
				// then holds only the new entry.
				long            fileLength = logFile.length();
				long         bufferLen = (long)buff.length();
				long           temp      = fileLength + bufferLen;
				long _logSizeLimit       = 51200L;
				// 超过大小上限时覆盖写入，否则追加
				FileWriter     out;
				if(temp > _logSizeLimit) {
					out = new FileWriter(logFile);

				} else {
					out = new FileWriter(logFile, true);

				}

				try {
					out.write(buff.toString());
					out.flush();
				} finally {
					// Closing in finally releases the handle even when write or flush fails; that
					// exception then reaches the outer catch and is dropped.
					out.close();
				}
			} catch (Exception e) {
				return;
			}
		} else {
			return;
		}
	}



	/**
	 * Prefers the external cache dir and falls back to the internal one when external storage is
	 * unavailable; a null context returns null.
	 */
	public static File getCacheStorage(Context context) {
		File cacheStorage = null;
		if(context != null) {

			cacheStorage = context.getExternalCacheDir();

			if(cacheStorage != null) {
				return cacheStorage;
			}
		}

		if(context != null) {
			cacheStorage = context.getCacheDir();
		}

		return cacheStorage;
	}

	/**
	 * Same external-then-internal fallback as getCacheStorage, using the external files
	 * subdirectory download or a private app directory of that name from getDir, which Android
	 * creates if absent.
	 */
	public static final File getDownloadDir(Context context) {
		File downloadDir = null;
		if(context != null) {
			downloadDir = context.getExternalFilesDir("download");
			if(downloadDir != null) {
				return downloadDir;
			}
		}

		if(context != null) {
			downloadDir = context.getDir("download", Context.MODE_PRIVATE);
		}

		return downloadDir;
	}

	/**
	 * Mirrors getDownloadDir for the update subdirectory, including the null result for a null
	 * context.
	 */
	public static final File getUpdateDir(Context context) {
		File updateDir = null;
		if(context != null) {


			updateDir = context.getExternalFilesDir("update");
			if(updateDir != null) {
				return updateDir;
			}
		}

		if(context != null) {
			updateDir = context.getDir("update", Context.MODE_PRIVATE);
		}

		return updateDir;
	}

	/**
	 * Unlike its siblings this dereferences context without a check, so a null context throws
	 * NullPointerException.
	 */
	public static final File getVoiceDir(Context context) {

		File voiceDir = context.getExternalFilesDir("voice");
		if(voiceDir != null) {
			return voiceDir;
		} else {
			voiceDir = context.getDir("voice", Context.MODE_PRIVATE);

			return voiceDir;
		}
	}





	/**
	 * Truncates to local midnight in the default time zone and returns a new Calendar on each
	 * call; it computes the same result as startOfDayAlt.
	 */
	public static final Calendar startOfDay(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * 一天的起始时间（0时0分0秒0毫秒）
	 */
	public static final Calendar startOfDayAlt(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * 一小时的起始时间（0分0秒0毫秒）
	 */
	public static final Calendar startOfHour(long timeMillis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeMillis);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * 两个时间之间的日期差，非24小时制
	 */
	public static final long daysBetween(long beginMillis, long endMillis) {
		// Both ends are cut to midnight before dividing by 86400000, so 23:59 on one day to 00:01
		// the next gives 1, and an end before the begin gives a negative count.
		Calendar cal = startOfDayAlt(beginMillis);
		Calendar endCal = startOfDayAlt(endMillis);

		return (endCal.getTimeInMillis() - cal.getTimeInMillis()) / (24 * 60 * 60 * 1000L);
	}

	/**
	 * Same as daysBetween but reads the milliseconds from two Calendars; a null argument throws
	 * NullPointerException.
	 */
	public static final long daysBetweenCalendars(Calendar begin, Calendar end) {
		Calendar beginCal = startOfDayAlt(begin.getTimeInMillis());
		Calendar endCal = startOfDayAlt(end.getTimeInMillis());

		return (endCal.getTimeInMillis() - beginCal.getTimeInMillis()) / (24 * 60 * 60 * 1000L);
	}

	/**
	 * 两个时间之间的小时差，非60分钟制
	 */
	public static final long hoursBetween(long beginMillis, long endMillis) {
		// Both ends are cut to the start of their hour, so 10:59 to 11:01 gives 1 while 10:00 to
		// 10:59 gives 0.
		Calendar cal = startOfHour(beginMillis);
		Calendar endCal = startOfHour(endMillis);

		return (endCal.getTimeInMillis() - cal.getTimeInMillis()) / (60 * 60 * 1000L);
	}

	public static final String formatDate(long timeMillis, String format) {
		String dateStr;
		try {
			// Builds a new formatter per call in the default locale; an invalid or null pattern is
			// caught, logged under the tag Utils.runSafety, and yields null instead of an
			// exception.
			dateStr = new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMillis));
		} catch (Throwable e) {
			AppLogger.errorWithThrowable("Utils.runSafety", e);
			dateStr = null;
		}

		return dateStr;
	}

	/**
	 * 返回calendar当前日期所在星期中指定首日的日期（时分秒不变）
	 */
	public static final Calendar weekStart(long calendarTimeMillis, int startDayOfWeek) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(calendarTimeMillis);

		// The offset back to the chosen first weekday is folded into -6..0, so the result lands on
		// or before the input date. With Monday as start, a Wednesday (4) gives 2-4 = -2, and a
		// Sunday (1) gives 1, folded to -6. Saturday uses -day_of_week, so a Saturday (7) gives
		// -7, folded to 0. Any other start value is treated as Sunday.
		int ddays = 0;
		int day_of_week = calendar.get(Calendar.DAY_OF_WEEK); // 默认周日为首日
		switch (startDayOfWeek) {
			case Calendar.MONDAY: //周一
				ddays = Calendar.MONDAY - day_of_week;
				break;
			case Calendar.SATURDAY: //周六
				ddays = -day_of_week;
				break;
			case Calendar.SUNDAY: //周日
				ddays = Calendar.SUNDAY - day_of_week;
				break;
			default:
				ddays = Calendar.SUNDAY - day_of_week;
				break;
		}

		if (ddays > 0) {
			ddays -= 7;
		} else if (ddays <= -7) {
			ddays += 7;
		}

		if (ddays != 0) {
			calendar.add(Calendar.DAY_OF_MONTH, ddays);
		}

		return calendar;
	}

	/**
	 * 根据Calendar.DAY_OF_WEEK字段作为参数获取天名
	 */
	public static final String weekdayName(int calendarDayOfWeek, int showType/*0:完整，1:数字，2：短*/) {
		// Folds values above 7 back into 1..7, so 8 becomes 1 and 14 becomes 7; 0 or negative
		// values stay outside the range and yield the empty string. showType 1 and 2 pick the
		// number and short tables, and every other value, not only 0, picks the full names.
		calendarDayOfWeek = (calendarDayOfWeek - 1) % 7 + 1;
		if (calendarDayOfWeek >= 1 && calendarDayOfWeek <= 7) {
			if (showType == 1) {
				return dayNumberNames[calendarDayOfWeek - 1];
			}

			if (showType == 2) {
				return weekNamesShort[calendarDayOfWeek - 1];
			}

			return showType == 0 ? weekNamesFull[calendarDayOfWeek - 1] : weekNamesFull[calendarDayOfWeek - 1];
		}

		return "";
	}

	public static final String shortWeekdayName(Calendar calendar) {
		return weekdayName(calendar.get(Calendar.DAY_OF_WEEK), 2);
	}

	/**
	 * Both arguments are used as epoch milliseconds, and the days are compared by year, month and
	 * day of month in the default time zone.
	 */
	public static final boolean isSameDay(long date1Second, long date2Second) {
		Calendar calendar1 = Calendar.getInstance();
		calendar1.setTimeInMillis(date1Second);

		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(date2Second);

		return isSameDayOf(calendar1, calendar2);
	}

	public static final boolean isSameDayOf(Calendar cal1, Calendar cal2) {
		// A null on either side yields false rather than throwing.
		if (cal1 == null || cal2 == null) {
			return false;
		}

		return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 判断是否为白日（同： 6:00 ~ 18:00）
	 */
	public static final boolean isDaytime() {
		// Uses the device's current local hour, so hour 6 counts as daytime and hour 18 does not.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (6 <= hour && hour < 18) {
			return true;
		}

		return false;
	}

	public static final boolean isWeekend(int calendarDayOfWeek) {
		if (calendarDayOfWeek == Calendar.SATURDAY
				|| calendarDayOfWeek == Calendar.SUNDAY) {
			return true;
		}

		return false;
	}

	/**
	 * 打开系统日历到当前时间，无法打开时按本应用包名调用 launchApp
	 */
	public static final void openCalendarApp(Context context) {
		// Builds the calendar provider's time/<millis> view URI for the current moment.
		Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
		builder.appendPath("time");
		ContentUris.appendId(builder, System.currentTimeMillis());

		Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> list = pm != null ? pm.queryIntentActivities(intent, PackageManager.MATCH_ALL) : null;

		// The fallback runs when the package manager is null, no activity matches, or
		// resolveActivity finds none, and it relaunches this app's own package through the other
		// AppUtils class.
		if (list == null || list.isEmpty() || intent.resolveActivity(context.getPackageManager()) == null) {
			com.dordenia.common.utils.AppUtils.launchApp(context, context.getPackageName());
		} else {
			// NEW_TASK lets the intent start from a non-Activity context such as the application
			// context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}


	/**
	 * Each table is indexed by Calendar.DAY_OF_WEEK minus one, so position 0 is Sunday, matching
	 * Calendar.SUNDAY == 1.
	 */
	public static final String[] weekNamesFull  = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
	public static final String[] weekNamesShort = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
	public static final String[] dayNumberNames = {"日", "一", "二", "三", "四", "五", "六"};

	// the names the date callers also use
	public static String format(long timeMillis, String format) {
		return formatDate(timeMillis, format);
	}

	public static String formatTime(long timeMillis, String format) {
		return formatDate(timeMillis, format);
	}

	public static long dayDiff(long beginMillis, long endMillis) {
		return daysBetween(beginMillis, endMillis);
	}

	public static Calendar createDayCalendar(long timeMillis) {
		return startOfDay(timeMillis);
	}

	public static String weekName(int calendarDayOfWeek, int showType) {
		return weekdayName(calendarDayOfWeek, showType);
	}

	public static String getWeekdayName(int calendarDayOfWeek, int showType) {
		return weekdayName(calendarDayOfWeek, showType);
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		return isSameDayOf(cal1, cal2);
	}

	public static boolean isDayTime() {
		return isDaytime();
	}

	public static Calendar copy(Calendar calendar) {
		// Returns an independent clone so callers can adjust the result without touching the
		// original; null maps to null.
		return calendar == null ? null : (Calendar) calendar.clone();
	}
}
