/*
 * Formats millisecond timestamps as display strings: fixed date and time patterns, a slash date
 * whose formatter locale follows the app language, a coarse today, recent or earlier bucket, and a
 * smart label of just now, time of day or date. The constructor, reached only through getInstance,
 * loads the labels from Android string resources into static fields. The formatters and two
 * Calendar objects are static and shared by all callers. Methods that change the shared calendars
 * are synchronized on the instance, while formatDateTime and formatDate call the shared
 * SimpleDateFormat objects without a lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public  class FileSizeFormatter  {

    /**
     * HH:mm 时间格式化器 eg:16:32
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * MM-dd HH:mm 时间格式化器
     */
    private static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * yyyy-MM-dd HH:mm 时间格式化器
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * yyyy-MM-dd 日期格式化器
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 英文日期格式化器
     */
    private static SimpleDateFormat englishDateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);

    /**
     * 中文日期格式化器
     */
    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);

    /**
     * 中文日期时间格式化器
     */
    private static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA);

    /**
     * 日期时间格式化器
     */
    private static SimpleDateFormat rawDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy");

    /**
     * yyyy/MM/dd 日期格式化器
     */
    private static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    /**
     * 英文 yyyy/MM/dd 日期格式化器
     */
    private static SimpleDateFormat englishSlashDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

    /**
     * yyyy/MM/dd HH:mm 日期时间格式化器
     */
    private static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * 消息日程
     */
    private static Calendar messageCalendar = Calendar.getInstance();

    /**
     * 当前日程
     */
    private static Calendar currentCalendar = Calendar.getInstance();

    private static String justNowText;

    private static String secondsAgoText;

    private static String yesterdayText;

    private static String hoursAgoText;

    private static String weekAgoText;

    private static String dateTimeText;

    private static String dateText;

    private static String timeText;

    private static String todayText;

    /**
     * These three labels are what formatRelativeTime returns; todayLabel reads the same resource
     * as todayText.
     */
    private static String todayLabel;
    private static String recentLabel;
    private static String oldDateLabel;

    private static FileSizeFormatter instance;

    private FileSizeFormatter(Context con) {
        Resources res = con.getResources();
        justNowText = res.getString(R.string.time_format_just_now);
        secondsAgoText = res.getString(R.string.time_format_seconds);
        yesterdayText = res.getString(R.string.time_format_yesterday);
        hoursAgoText = res.getString(R.string.time_format_hours_ago);
        weekAgoText = res.getString(R.string.time_format_week_ago);
        dateTimeText = res.getString(R.string.today_time);
        dateText = res.getString(R.string.today_letter);
        timeText = res.getString(R.string.yesterday_hours);
        todayText = res.getString(R.string.today);

        todayLabel = res.getString(R.string.today);
        recentLabel = res.getString(R.string.recently);
        oldDateLabel = con.getString(R.string.earlier);
    }

    /**
     * The first call builds the instance from its Context; later calls ignore their argument and
     * return the same object.
     */
    public static FileSizeFormatter getInstance(Context con) {
        if (instance == null) {
            instance = new FileSizeFormatter(con);
        }
        return instance;
    }

    /**
     * Compares only the day of the year, not the year, so callers pair it with a check that the
     * gap is under 24 hours.
     */
    private boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    /** The time as date and time of day, like formatDateTime. */
    public String format(long time) {
        return formatDateTime(time);
    }

    /**
     * Returns true when the configuration locale's language code ends with zh; formatDate and
     * formatSmartTime use it to choose between the China and English slash-date formatters.
     */
    public static boolean isChineseLocale(Context con) {
        Configuration config = con.getResources().getConfiguration();
        Locale locale = config.locale;
        String language = locale.getLanguage();
        return language.endsWith("zh");
    }

    /**
     * 格式化日期时间
     *
     * @param time 时间
     * @return 时间字串
     */
    public String formatDateTime(long time) {
        // The long is boxed and passed to DateFormat.format(Object), which accepts a Number as
        // epoch milliseconds; the output follows yyyy/MM/dd HH:mm in the default locale.
        return slashDateTimeFormat.format(time);
    }

    /**
     * 格式化日期
     *
     * @param time 时间
     * @return 日期字串
     */
    public String formatDate(long time) {
        // The locale comes from the application object, not from a caller's Context; both branches
        // print yyyy/MM/dd and differ only in formatter locale.
        if (isChineseLocale(PDFApp.getInstance())) {
            return slashDateFormat.format(time);
        } else {
            return englishSlashDateFormat.format(time);
        }
    }

    /**
     * 近期时间(几天)
     */
    public synchronized String formatRelativeTime(long time) {
        // Writes the shared static calendars, which is why the method is synchronized with the
        // other calendar users.
        messageCalendar.setTimeInMillis(time);
        long messageTime = messageCalendar.getTimeInMillis();
        long now = System.currentTimeMillis();
        currentCalendar.setTimeInMillis(now);
        // Each division truncates, so a 90 minute gap gives deltaHours 1; a future time gives a
        // negative delta, which passes the under-24-hours test.
        long deltaSeconds = (now - messageTime) / 1000;
        long deltaMinutes = deltaSeconds / 60;
        long deltaHours = deltaMinutes / 60;
        // Today needs both a gap under 24 hours and the same day of year; 23 hours ago but before
        // midnight falls through to the day count.
        if (deltaHours < 24 && isSameDay(currentCalendar, messageCalendar)){
            return todayLabel;
        }
        // Seven full days still count as recent: 191 hours gives deltaDays 7 and recentLabel,
        // while 192 hours gives 8 and oldDateLabel.
        long deltaDays = deltaHours / 24;
        if (deltaDays <= 7) {
            return recentLabel;
        } else {
            return oldDateLabel;
        }
    }

    /**
     * 智能时间显示
     */
    public synchronized String formatSmartTime(long time) {
        messageCalendar.setTimeInMillis(time);
        long messageTime = messageCalendar.getTimeInMillis();
        long now = System.currentTimeMillis();
        currentCalendar.setTimeInMillis(now);
        long deltaSeconds = (now - messageTime) / 1000;
        long deltaMinutes = deltaSeconds / 60;
        long deltaHours = deltaMinutes / 60;
        // Reloads the just-now text through StringRes on every call, replacing the value the
        // constructor stored.
        justNowText = StringRes.getString(R.string.time_format_just_now);
        // Any gap under 60 seconds, including every future time because the delta is then
        // negative, gives the just-now text.
        if (deltaSeconds < 60) {
            return justNowText;
        } else {
            // Within 24 hours on the same day of year only the HH:mm time is shown; any other gap
            // gives a yyyy/MM/dd date.
            if (deltaHours < 24 && isSameDay(currentCalendar, messageCalendar)) {
                return timeFormat.format(messageCalendar.getTime());
            } else {
                if (isChineseLocale(PDFApp.getInstance()))
                    return slashDateFormat.format(messageCalendar.getTime());
                else
                    return englishSlashDateFormat.format(messageCalendar.getTime());
            }
        }
    }

    /**
     * 格式化中文日期时间
     *
     * @param time 时间
     * @return 日期时间字串
     */
    public synchronized String formatChineseDateTime(long time) {
        // Turns the milliseconds into a Date through the shared calendar, hence synchronized; the
        // output uses the China locale pattern with year, month, day and HH:mm.
        messageCalendar.setTimeInMillis(time);
        return chineseDateTimeFormat.format(messageCalendar.getTime());
    }

}
