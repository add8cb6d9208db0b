/*
 * Static helpers that convert between epoch milliseconds, calendar fields and display strings,
 * using the device's default time zone and default locale throughout. Each parser builds a new
 * SimpleDateFormat per call. On text that does not match, the getMilliSecondFromTime overloads
 * fall back to the current time, while the toTimeInMillis family returns 0, so callers must know
 * which they call. The week, month and year builders start from local midnight via
 * getStartTimeStampOfDay and step a Calendar through the period to produce per-day timestamps or
 * formatted ranges. Day-of-week values come in two numberings: Calendar's, where Sunday is 1, and
 * Joda-Time's, where Monday is 1.
 */
package com.veldavio.aiwear.bracelet.utils;

import android.content.Context;
import android.util.Log;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class DateUtils {
    /**
     * Unit sizes in milliseconds, each built from the one before; MILLISECOND_OF_DAY works out to
     * 86400000, the same value as dayTime.
     */
    public static long MILLISECOND_OF_MINUTE = 60 * 1000;
    public static long MILLISECOND_OF_HOUR = 60 * MILLISECOND_OF_MINUTE;
    public static long MILLISECOND_OF_DAY = 24 * MILLISECOND_OF_HOUR;
    /**
     * Milliseconds in one day
     */
    private static long dayTime = 86400000;

    /**
     * Returns local midnight of the date by subtracting its local hour, minute, second and
     * millisecond from the epoch value; at 13:45:10.500 it subtracts 49,510,500 ms. The int
     * products stay in range, since the largest, 23 hours, is 82,800,000.
     */
    public static long getStartTimeStampOfDay(Date date) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);
        int seconds = ca.get(Calendar.SECOND);
        int millis = ca.get(Calendar.MILLISECOND);
        long lt = date.getTime();
        lt = lt - hour * 60 * 60 * 1000 - min * 60 * 1000 - seconds * 1000 - millis;
        return lt;
    }

    /**
     * Local time of day as zero-padded 24-hour HH:mm; 9 hours 5 minutes gives "09:05".
     */
    public static String getHourAndMinutes(long timeMillis) {
        String date = "";
        Date dates = new Date(timeMillis);
        Calendar ca = Calendar.getInstance();
        ca.setTime(dates);
        int hours = ca.get(Calendar.HOUR_OF_DAY);
        int minutes = ca.get(Calendar.MINUTE);
        date = (hours < 10 ? "0" + hours : hours + "")
                + ":" + (minutes < 10 ? "0" + minutes : minutes + "");
        return date;
    }

    /**
     * Same padding as getHourAndMinutes, with seconds appended to give HH:mm:ss.
     */
    public static String getHourMinutesAndSecond(long timeMillis) {
        String date = "";
        Date dates = new Date(timeMillis);
        Calendar ca = Calendar.getInstance();
        ca.setTime(dates);
        int hours = ca.get(Calendar.HOUR_OF_DAY);
        int minutes = ca.get(Calendar.MINUTE);
        int seconds = ca.get(Calendar.SECOND);
        date = (hours < 10 ? "0" + hours : hours + "")
                + ":" + (minutes < 10 ? "0" + minutes : minutes + "")
                + ":" + (seconds < 10 ? "0" + seconds : seconds + "");
        return date;
    }

    /**
     * Takes a duration in seconds, not a timestamp, and hours are not wrapped at 24. For 3725, the
     * remainder after whole hours is 125, giving 5 s, 2 min and 1 h, so "01:02:05"; 90000 gives
     * "25:00:00".
     */
    public static String getTimeStr(long time) {
        long hour = 0;
        long min = 0;
        long second = 0;
        long remainSecond = time % 3600;
        second = remainSecond % 60;
        min = remainSecond / 60;
        hour = time / 3600;

        String hourStr = hour + "";
        if (hour < 10) {
            hourStr = "0" + hourStr;
        }
        String minStr = min + "";
        if (min < 10) {
            minStr = "0" + minStr;
        }
        String secondStr = second + "";
        if (second < 10) {
            secondStr = "0" + secondStr;
        }
        String dateStr = hourStr + ":" + minStr
                + ":" + secondStr;
        return dateStr;
    }

    public static String getMonthAndDay(long timeMillis) {
        String date = "";
        Date dates = new Date(timeMillis);
        Calendar ca = Calendar.getInstance();
        ca.setTime(dates);
        // Calendar.MONTH counts from 0, so the +1 makes January 1 before padding; getMonthAndDay1
        // below differs only in joining with a slash instead of a dot.
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);

        date = (month < 10 ? "0" + month : month + "")
                + "." + (day < 10 ? "0" + day : day + "");
        return date;
    }

    public static String getMonthAndDay1(long timeMillis) {
        String date = "";
        Date dates = new Date(timeMillis);
        Calendar ca = Calendar.getInstance();
        ca.setTime(dates);
        int month = ca.get(Calendar.MONTH) + 1;
        int day = ca.get(Calendar.DAY_OF_MONTH);

        date = (month < 10 ? "0" + month : month + "")
                + "/" + (day < 10 ? "0" + day : day + "");
        return date;
    }

    public static String getDayHourMinutes(Context context, long time) {
        Date date = new Date(time);
        // Month, day, hour and minute on a 24-hour clock, read in the default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Only the ASCII letters A-Z and a-z are pattern letters to SimpleDateFormat, so the escaped
     * characters in these patterns pass through as literal text.
     */
    public static String FORMAT_DATE = "MM\u6708dd\u65e5";
    public static String FORMAT_MDHM_CN = "MM\u6708dd\u65e5 HH:mm";

    /**
     * Today's local date as MM-dd, read from the clock at call time.
     */
    public static String getADate(Context context) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date);
    }

    /**
     * Day of month and 24-hour hour joined by an escaped literal; getTimeForLong formats with it.
     */
    public static String FORMAT_TIME = "dd\u65e5 HH";

    public static String getTimeForLong(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TIME);
        return sdf.format(date);
    }

    /**
     * Rounds up to the next whole minute; a time already on a minute boundary moves a full minute
     * ahead rather than staying put.
     */
    public static long getNextMinuteTimeStamp(long time) {
        long timeDiff = getNextMinuteTimeStampDiff(time);
        return time + timeDiff;
    }

    /**
     * Rounds up to the next local hour in the same way; an exact hour moves ahead by 3600000 ms.
     */
    public static long getNextHourTimeStamp(long time) {
        long timeDiff = getNextHourTimeStampDiff(time);
        return time + timeDiff;
    }

    /**
     * Milliseconds left until the next minute: at 15 s 250 ms past the minute, 60000 - 15000 - 250
     * = 44750. The result ranges from 1 to 60000 and is never 0.
     */
    public static long getNextMinuteTimeStampDiff(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        long seconds = ca.get(Calendar.SECOND) * 1000;
        long millis = ca.get(Calendar.MILLISECOND);
        long result = DateUtils.MILLISECOND_OF_MINUTE - seconds - millis;
        return result;
    }

    /**
     * Milliseconds left until the next hour, from the local minute, second and millisecond. At
     * 20:30.500 past the hour, 3600000 - 1200000 - 30000 - 500 = 2369500.
     */
    public static long getNextHourTimeStampDiff(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        long minutes = ca.get(Calendar.MINUTE) * 60 * 1000;
        long seconds = ca.get(Calendar.SECOND) * 1000;
        long millis = ca.get(Calendar.MILLISECOND);
        long result = DateUtils.MILLISECOND_OF_HOUR - minutes - seconds - millis;
        return result;
    }

    /**
     * Whole minutes in a duration, rounded down: 119999 ms gives 1, and zero or negative input
     * gives 0.
     */
    public static int getContainedMinutes(long mill) {
        if (mill > 0) {
            return (int) (mill / (60 * 1000));
        }
        return 0;
    }

    public static String getDateFromLong(long time) {
        // The pattern has a space after the dot, so the output is month, dot, space, day, both
        // zero-padded.
        SimpleDateFormat sdf = new SimpleDateFormat("MM. dd");
        return sdf.format(new Date(time));
    }

    public static String getDateAndTimeFromLong(long time) {
        // Four-digit year, month, day and 24-hour time, separated by escaped literal characters.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * Returns Calendar's numbering, Sunday 1 to Saturday 7. The overload without a Context returns
     * Joda-Time's Monday 1 to Sunday 7, so the two give different numbers for the same time.
     */
    public static int getDayOfWeekFromLong(long time, Context context) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(time));
        return ca.get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfWeekFromLong(long time) {
        // Joda-Time ISO day of week in the default zone: Monday is 1 and Sunday is 7.
        DateTime dateTime = new DateTime(time);
        return dateTime.getDayOfWeek();
    }

    public static int getDayOfMonthFromLong(long time) {
        DateTime dateTime = new DateTime(time);
        return dateTime.getDayOfMonth();
    }

    /**
     * Joda months run 1 to 12, unlike the 0-based Calendar.MONTH used elsewhere in this class.
     */
    public static int getMonthOfYearFromLong(long time) {
        DateTime dateTime = new DateTime(time);
        return dateTime.getMonthOfYear();
    }

    /**
     * Label for the next full hour, without zero padding and wrapping 23 to "0:00"; a time in hour
     * 9 gives "10:00".
     */
    public static String getNextHourFromLong(Long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int newHour;
        if (hour == 23) {
            newHour = 0;
        } else {
            newHour = hour + 1;
        }
        return newHour + ":00";
    }

    public static int getHourFromLong(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        return ca.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteFromLong(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        return ca.get(Calendar.MINUTE);
    }

    public static int getCurrentYear() {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
        return ca.get(Calendar.YEAR);
    }

    /**
     * Whole hours in a duration given in seconds, truncated.
     */
    public static int getHourFromSec(long time) {
        return (int) (time / 3600);
    }

    /**
     * Minutes left after whole hours are removed: 3725 s gives 1 hour, then (3725 - 3600) / 60 =
     * 2.
     */
    public static int getMinuteFromSec(long time) {
        return (int) ((time - (getHourFromSec(time) * 3600)) / 60);
    }

    /**
     * Parses compact yyyyMMddHHmm text as local time. On a parse failure it returns the current
     * time rather than 0, unlike the toTimeInMillis methods.
     */
    public static long getMilliSecondFromTime(String time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        long seconds = System.currentTimeMillis();
        try {
            seconds = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Same as above with a caller-supplied pattern, and the current time is still the fallback on
     * failure.
     */
    public static long getMilliSecondFromTime(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long seconds = System.currentTimeMillis();
        try {
            seconds = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Parses with the given pattern and the default locale, returning 0 on failure; it behaves the
     * same as toTimeInMillis(String, String).
     */
    public static long toTimeInMillis4(String content, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static List<String> getDayTimeData(Context context) {
        List<String> dayTimeList = new ArrayList<>();
        // The deprecated Date constructor takes the year minus 1900 and a 0-based month, so this
        // is local midnight on the first day of 2016.
        long startTime = new Date(2016 - 1900, 1 - 1, 1).getTime();
        long endTime = getStartTimeStampOfDay(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("M.d");
        // Counts whole days between that start and today's midnight in fixed 86400000 ms steps. On
        // the third day of 2016, cont is 2.
        int cont = (int) ((endTime - startTime) / dayTime);
        // Index 0 holds a fixed escaped literal for today. The loop then adds one M.d label per
        // earlier day, so the list has cont + 1 entries.
        dayTimeList.add("\u4eca\u5929");
        for (int i = 0; i < cont; i++) {
            // Step i lands i + 1 days before today's midnight, counting back to the start day.
            Date date = new Date(endTime - (i + 1) * dayTime);
            String content = sdf.format(date);
            dayTimeList.add(content);

        }
        return dayTimeList;
    }

    /**
     * 730 MM/dd labels, today first, each one day earlier. Joda-Time's minusDays takes month
     * lengths and leap years from the calendar.
     */
    public static List<String> getDayTimeData() {
        List<String> dayTimeList = new ArrayList<>();
        LocalDate currentDate = LocalDate.now();
        for (int i = 0; i < 365 * 2; i++) {
            LocalDate localDate = currentDate.minusDays(i);
            String content = localDate.toDateTimeAtStartOfDay().toString("MM/dd");
            dayTimeList.add(content);
        }
        return dayTimeList;
    }

    /**
     * 50 labels of the form start-end, current week first. Joda's dayOfWeek minimum and maximum
     * are Monday and Sunday.
     */
    public static List<String> getWeekTimeData() {
        List<String> weekTimeList = new ArrayList<>();
        LocalDate currentDate = LocalDate.now();
        for (int i = 0; i < 50; i++) {
            LocalDate startLocalDate = currentDate.minusWeeks(i);
            DateTime startOfWeek = startLocalDate.dayOfWeek()
                    .withMinimumValue().toDateTimeAtStartOfDay();
            // Both ends use the same week offset i, so each label spans Monday through Sunday of
            // one week.
            DateTime endOfWeek = currentDate
                    .minusWeeks(i).dayOfWeek().withMaximumValue()
                    .toDateTimeAtStartOfDay();
            String content = startOfWeek.toString("MM/dd") + "-"
                    + endOfWeek.toString("MM/dd");
            weekTimeList.add(content);
        }
        return weekTimeList;
    }

    /**
     * 24 yyyy/MM labels, current month first. minusMonths may clamp the day at a month's end, but
     * the day is then reset to 1, so only year and month matter.
     */
    public static List<String> getMonthTimeData() {
        List<String> monthTimeList = new ArrayList<>();
        LocalDate endTime = LocalDate.now();
        for (int i = 0; i < 24; i++) {
            LocalDate localDate = endTime.minusMonths(i);
            DateTime dateTime = localDate.dayOfMonth()
                    .withMinimumValue().toDateTimeAtStartOfDay();
            String monthString = dateTime.toString("yyyy/MM");
            monthTimeList.add(monthString);
        }
        return monthTimeList;
    }

    /**
     * Lists year.month labels, newest first and not zero-padded, from the current month back to
     * the first month of 2016. In the third month of the following year it gives three entries for
     * that year, then twelve for 2016, 15 in all.
     */
    public static List<String> getMonthTimeData(Context context) {
        List<String> monthTimeList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // The current year stops at the current month, and every earlier year down to 2016 gets
        // all twelve, counting from 12 down.
        for (int year = currentYear; year >= 2016; year--) {
            if (year == currentYear) {
                for (int month = currentMonth; month >= 1; month--) {
                    String date = year + "" + "." + month + "";

                    monthTimeList.add(date);
                }
            } else {
                for (int month = 12; month >= 1; month--) {
                    String date = year + "" + "." + month + "";
                    monthTimeList.add(date);
                }
            }

        }
        return monthTimeList;
    }

    /**
     * Returns the local day of the month by formatting it as dd and parsing the digits back, so
     * "07" becomes 7.
     */
    public static int getLongForMonth(Context context, long time) {
        String monthString = "dd";
        SimpleDateFormat sdf = new SimpleDateFormat(monthString);
        String dateStr = sdf.format(new Date(time));
        return Integer.valueOf(dateStr);
    }

    /**
     * Days in the month that contains the time, from getActualMaximum, so a leap February gives
     * 29; the count is also written to the log.
     */
    public static int getDayCountForMonth(long timeInMillions) {
        Date date = new Date(timeInMillions);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int count = calendar.getActualMaximum(Calendar.DATE);
        Log.i("test", count + "\u5929");
        return count;
    }

    /**
     * Returns the number of days in the current month
     *
     * @return
     */
    public static int getCurrentMonthDayCount() {
        // Sets day 1, then rolls back one day. roll wraps within the month without carrying into
        // the month field, so a 30-day month lands on 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * Formats a time as a detailed date and time string
     *
     * @param time
     * @return
     */
    public static String getDetailTimeFromLong(long time) {
        // HH is the 24-hour field, 00 to 23.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * Compares local calendar dates as yyyy.MM.dd strings, so any time between today's local
     * midnights counts as today.
     */
    public static boolean isToday(long time) {
        return formatTime(System.currentTimeMillis(), "yyyy.MM.dd").equals(formatTime(time, "yyyy.MM.dd"));
    }


    /**
     * DateFormat.format(Object) accepts the autoboxed Long as a Number. An invalid pattern throws
     * in the constructor; that exception is caught, and an empty string is returned.
     */
    public static String formatTime(final long timeMillis, final String format) {
        String str = "";
        try {
            str = new SimpleDateFormat(format).format(timeMillis);
        } catch (final Exception exception) {
        }
        return str;
    }

    /**
     * Parses yyyy/MM/dd HH:mm text through toTimeInMillis. Text that does not parse becomes 0 ms,
     * giving the local hour at the epoch.
     */
    public static int getHour(String content) {
        long time = toTimeInMillis(content);
        Date date = new Date(time);
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        int hours = ca.get(Calendar.HOUR_OF_DAY);
        return hours;
    }

    /**
     * Joda numbering, Monday 1 to Sunday 7, for yyyy/MM/dd HH:mm text.
     */
    public static int getDayOfWeek(String content) {
        long time = toTimeInMillis(content);
        DateTime dateTime = new DateTime(time);
        return dateTime.getDayOfWeek();
    }

    /**
     * Maps the Joda day of week, where Monday is 1, to localized string resources read through
     * App.getInstance(); a value outside 1 to 7 leaves the empty string.
     */
    public static String getDayOfWeekStr(long time) {

        String dayOfWeekStr = "";
        int week = getDayOfWeek(time);
        switch (week) {
            case 1: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.monday);
                break;

            }
            case 2: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.tuesday);
                break;
            }
            case 3: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.wednesday);
                break;
            }
            case 4: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.thursday);
                break;
            }
            case 5: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.friday);
                break;
            }
            case 6: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.saturday);
                break;
            }
            case 7: {
                dayOfWeekStr = App.getInstance().getResources().getString(R.string.sunday);
                break;
            }
        }
        return dayOfWeekStr;
    }

    public static int getDayOfWeek(long time) {
        DateTime dateTime = new DateTime(time);
        return dateTime.getDayOfWeek();
    }

    /**
     * Day of month for yyyy/MM/dd HH:mm text; a parse failure yields the epoch's day in the local
     * zone.
     */
    public static int getDayOfMonth(String content) {
        long time = toTimeInMillis(content);
        DateTime dateTime = new DateTime(time);
        return dateTime.getDayOfMonth();
    }

    public static int getDayOfMonth(long time) {
        DateTime dateTime = new DateTime(time);
        return dateTime.getDayOfMonth();
    }

    public static String toStrTime(long CurTime) {
        // Local yyyy-MM-dd HH:mm:ss, with the long formatted as a Number.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(CurTime);

    }

    /**
     * Parses yyyy/MM/dd HH:mm in the default zone and locale and returns 0, not the current time,
     * when the text does not match. The parsers below follow the same rule.
     */
    public static long toTimeInMillis(String content) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static long toTimeInMillisWithSeconds(String content) {
        // The seconds field is required, so text ending at minutes fails and yields 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static long toTimeInMillisForHour(String content) {
        // Hour precision only: the result's minutes and seconds are zero.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static long toTimeInMillis(String content, String patternNew) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternNew, Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static long toTimeInMillisForDay(String content) {
        // Yields local midnight of the given day, or 0 on failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(content);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static String toMMddHHmm(long curTime) {
        // Same output as getDayHourMinutes, with the default locale passed explicitly.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(curTime);
    }

    public static String fillZero(int num) {
        // Pads to at least two digits: 5 gives "05", and 123 stays "123".
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(num);
    }

    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Short display name for the default zone's standard, non-daylight time, in the default
        // locale.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * From local midnight, Calendar resolves DAY_OF_WEEK 1 (Sunday) and the actual maximum 7
     * (Saturday) within that calendar week. The week's boundaries follow the default locale's
     * first day of week.
     */
    public static String getDayOfWeekRangeFromLong(long time) {
        long newTime = DateUtils.getStartTimeStampOfDay(new Date(time));
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(newTime);
        int dayOfWeek = ca.getActualMaximum(Calendar.DAY_OF_WEEK);
        ca.set(Calendar.DAY_OF_WEEK, 1);
        long startTime = ca.getTimeInMillis();
        ca.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        long endTime = ca.getTimeInMillis();
        String month = App.getInstance().getResources().getString(R.string.month);
        String day = App.getInstance().getResources().getString(R.string.day);
        // The pattern embeds resource text, so it changes with the app language; if that text
        // makes the pattern invalid, formatTime returns empty strings.
        String formatText = "MM" + month + "dd" + day;
        return formatTime(startTime, formatText) + " - "
                + formatTime(endTime, formatText);
    }

    /**
     * Seven timestamps, one per DAY_OF_WEEK from Calendar's minimum 1 to maximum 7, each at local
     * midnight within the same week. The last is pushed to 23:59:59.999, so the list also bounds
     * the week's end.
     */
    public static List<Long> getDayOfWeekTimeInMillisFromLong(long time) {
        List<Long> timesFirst = new ArrayList<>();
        long newTime = DateUtils.getStartTimeStampOfDay(new Date(time));
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(newTime);
        int maxDay = ca.getActualMaximum(Calendar.DAY_OF_WEEK);
        int minDay = ca.getActualMinimum(Calendar.DAY_OF_WEEK);

        for (int i = minDay; i <= maxDay; i++) {
            ca.set(Calendar.DAY_OF_WEEK, i);
            long tim = ca.getTimeInMillis();
            // the last day is extended to its final millisecond
            if (i == maxDay) {
                tim = tim + 24 * 60 * 60 * 1000 - 1;
            }
            timesFirst.add(tim);
        }
        return timesFirst;
    }

    /**
     * One local-midnight timestamp per day of the month, 28 to 31 entries; as for the week, the
     * last one is that day's final millisecond.
     */
    public static List<Long> getDayOfMonthTimeInMillisFromLong(long time) {
        List<Long> timesFirst = new ArrayList<>();
        long newTime = DateUtils.getStartTimeStampOfDay(new Date(time));
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(newTime);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        int maxDay = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
        Log.e("actualMaximum", maxDay + "");
        for (int i = 1; i <= maxDay; i++) {
            ca.set(Calendar.DAY_OF_MONTH, i);
            long tim = ca.getTimeInMillis();
            timesFirst.add(i == maxDay ? tim + 24 * 60 * 60 * 1000 - 1 : tim);
        }
        return timesFirst;
    }

    /**
     * One local-midnight timestamp per day of the year, 365 or 366 entries. Unlike the week and
     * month versions, the last entry is not extended to the day's end.
     */
    public static List<Long> getDayOfYearTimeInMillisFromLong(long time) {
        List<Long> timesFirst = new ArrayList<>();
        long newTime = DateUtils.getStartTimeStampOfDay(new Date(time));
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(newTime);
        ca.set(Calendar.DAY_OF_YEAR, 1);
        int maxDay = ca.getActualMaximum(Calendar.DAY_OF_YEAR);
        for (int i = 1; i <= maxDay; i++) {
            ca.set(Calendar.DAY_OF_YEAR, i);
            long tim = ca.getTimeInMillis();
            timesFirst.add(tim);
        }
        return timesFirst;
    }


    /**
     * Start and end of the month that contains the time, keeping its time of day, both formatted
     * as month and day with resource labels.
     */
    public static String getDayOfMonthRangeFromLong(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        ca.set(Calendar.DAY_OF_MONTH, 1);
        long startTime = ca.getTimeInMillis();
        int lastDayOfMonth = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
        ca.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);
        long endTime = ca.getTimeInMillis();
        String month = App.getInstance().getResources().getString(R.string.month);
        String day = App.getInstance().getResources().getString(R.string.day);
        String formatText = "MM" + month + "dd" + day;
        return formatTime(startTime, formatText) + " - "
                + formatTime(endTime, formatText);
    }

    /**
     * Covers the year to date: from day 1 of the time's year to the time itself, not to the year's
     * end.
     */
    public static String getDayOfYearRangeFromLong(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        ca.set(Calendar.DAY_OF_YEAR, 1);
        long startTime = ca.getTimeInMillis();
        long endTime = time;
        String month = App.getInstance().getResources().getString(R.string.month);
        String day = App.getInstance().getResources().getString(R.string.day);
        String formatText = "MM" + month + "dd" + day;
        return formatTime(startTime, formatText) + " - "
                + formatTime(endTime, formatText);
    }

    /**
     * Calendar.add carries into month and year, so the first of a month steps back to the previous
     * month's last day; the time of day is kept.
     */
    public static long getYesterdayTimeInMillis(long time) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);
        ca.add(Calendar.DAY_OF_MONTH, -1);
        return ca.getTimeInMillis();
    }

    /**
     * Reads today's Calendar day of week, where Sunday is 1, and returns one of seven fixed
     * escaped literals, in order from Sunday.
     */
    public static String getWeek() {
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int weekDay = cal.get(Calendar.DAY_OF_WEEK); // 1 is Sunday
        switch (weekDay) {
            case 1:
                return "\u5468\u65e5";
            case 2:
                return "\u5468\u4e00";
            case 3:
                return "\u5468\u4e8c";
            case 4:
                return "\u5468\u4e09";
            case 5:
                return "\u5468\u56db";
            case 6:
                return "\u5468\u4e94";
            case 7:
                return "\u5468\u516d";
        }
        return "";
    }
}
