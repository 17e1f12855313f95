/*
 * Date helpers for a month-grid calendar. They split a date range into months, find today and the
 * first weekday, and mark which zero-based day indexes of one month fall inside a range. Every
 * Calendar comes from getCalendar, so fields are read with one locale and the default time zone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtils {

  public static Calendar getCalendar(Date date) {
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    calendar.setTime(date);
    return calendar;
  }

  /**
   * Returns empty marks when either argument is null. A missing start becomes the first of time's
   * month. A missing end becomes day maxDay in the month of the later of start and time. Reversed
   * ends are then swapped.
   */
  public static CalendarDayMarks buildCalendarDays(Date time, DualValueHolder<Date> rangeDate) {

    CalendarDayMarks mDays = new CalendarDayMarks();
    if (time == null || rangeDate == null) {
      return mDays;
    }
    int maxDay = getMaxDayOfMonth(time);
    Date minDate, maxDate;
    if (rangeDate.getFirst() == null) {
      Calendar calendar = getCalendar(time);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      minDate = calendar.getTime();
    } else {
      minDate = new Date(rangeDate.getFirst().getTime());
    }

    if (rangeDate.getSecond() == null) {
      Calendar calendar = getCalendar(getMaxDate(minDate, time));
      calendar.set(Calendar.DAY_OF_MONTH, maxDay);
      maxDate = calendar.getTime();
    } else {
      maxDate = new Date(rangeDate.getSecond().getTime());
    }

    Date earlierDate = getMinDate(minDate, maxDate);
    maxDate = getMaxDate(minDate, maxDate);
    minDate = earlierDate;
    Calendar[] calendarDatas = new Calendar[] {
        getCalendar(time),
        getCalendar(minDate),
        getCalendar(maxDate)
    };

    // Only this calendar's year is used below, as the origin year that the day counts start from.
    Calendar minCalendar = calendarDatas[0];
    for (int i = 1; i < calendarDatas.length; i++) {
      if (minCalendar.get(Calendar.YEAR) > calendarDatas[i].get(Calendar.YEAR)) {
        minCalendar = calendarDatas[i];
      }
    }

    long minTime = minCalendar.getTime().getTime();
    long[] days = new long[calendarDatas.length];

    // days[i] sums the lengths of the whole years from the origin year up to, but not including,
    // calendar i's year. For example, it is 365 when calendar i is one year after a 365-day origin
    // year.
    for (int i = 0; i < days.length; i++) {
      long baseTime = minTime;
      Calendar tempCalendar = getCalendar(new Date(baseTime));
      int difference = calendarDatas[i].get(Calendar.YEAR) - tempCalendar.get(Calendar.YEAR);
      for (int j = 0; j < difference; j++) {
        days[i] += tempCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        tempCalendar.add(Calendar.YEAR, 1);
      }
    }

    // Day 1 is set only after the year offsets are computed. The year does not change, so base is
    // the ordinal of the month's first day.
    calendarDatas[0].set(Calendar.DAY_OF_MONTH, 1);
    long base = days[0] + calendarDatas[0].get(Calendar.DAY_OF_YEAR);
    long dMin = days[1] + calendarDatas[1].get(Calendar.DAY_OF_YEAR);
    long dMax = days[2] + calendarDatas[2].get(Calendar.DAY_OF_YEAR);
    // Index i stands for day i+1. A range from the 10th to the 20th marks indexes 9 to 19, with 9
    // as the first marked index and the start, and 19 as the end.
    for (int i = 0; i < maxDay; i++) {
      long temp = base + i;
      if (temp < dMin) {
        continue;
      }
      if (temp > dMax) {
        continue;
      }
      if (mDays.getFirstMarkedIndex() < 0) {
        mDays.setFirstMarkedIndex(i);
      }
      mDays.markDay(i);
      if (temp == dMin) {
        mDays.markStart(i);
      }
      if (temp == dMax) {
        mDays.markEnd(i);
      }
    }

    return mDays;
  }

  /**
   * An exception while reading, such as a null calendar, counts as different.
   */
  public static boolean isDifferentField(Calendar a, Calendar b, int field) {
    try {
      boolean isSame = a.get(field) == b.get(field);
      return !isSame;
    } catch (Exception e) {
      return true;
    }
  }

  /**
   * Returns one date per month, from the earlier date's month through the later one's. With a null
   * argument it returns only the current date. November to February of the next year gives four
   * entries.
   */
  public static List<Date> getMonthList(Date startDate, Date endDate) {
    List<Date> dates = new ArrayList<>();
    if (startDate == null || endDate == null) {
      dates.add(new Date());
      return dates;
    }
    Calendar calendar = getCalendar(getMinDate(startDate, endDate));
    int monthCount = getMonthCount(startDate, endDate);
    for (int i = 0; i <= monthCount; i++) {
      dates.add(calendar.getTime());
      calendar.add(Calendar.MONTH, 1);

    }
    return dates;
  }

  /**
   * DAY_OF_WEEK counts Sunday as 1, so this is 0 for a Sunday start and 6 for a Saturday start.
   */
  public static int getFirstWeekdayOffset(Date date) {
    Calendar calendar = getCalendar(date);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    return calendar.get(Calendar.DAY_OF_WEEK) - 1;
  }

  /**
   * Returns the zero-based day of today when time is in the current year and month, otherwise -1.
   */
  public static int getTodayIndex(Date time) {
    Calendar today = CalendarUtils.getCalendar(new Date());
    Calendar mSelectedCalendar = CalendarUtils.getCalendar(time);

    if (CalendarUtils.isDifferentField(today, mSelectedCalendar, Calendar.YEAR)) {
      return -1;
    }
    if (CalendarUtils.isDifferentField(today, mSelectedCalendar, Calendar.MONTH)) {
      return -1;
    }
    return today.get(Calendar.DAY_OF_MONTH) - 1;
  }

  public static Date getMaxDate(Date date, Date time) {
    return date.getTime() > time.getTime() ? date : time;
  }

  public static int getMaxDayOfMonth(Date time) {
    Calendar calendar = getCalendar(time);
    return calendar.getActualMaximum(Calendar.DATE);
  }

  public static Date getMinDate(Date date, Date time) {
    return date.getTime() > time.getTime() ? time : date;
  }

  /**
   * Days are ignored. November to February of the next year gives 1*12 + (1 - 10) = 3, and the
   * order of the arguments does not matter.
   */
  public static int getMonthCount(Date minDate, Date maxDate) {
    Calendar start = getCalendar(getMinDate(minDate, maxDate));
    Calendar end = getCalendar(getMaxDate(minDate, maxDate));
    int yearCount = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
    int monthCount = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    return yearCount * 12 + monthCount;
  }

  /**
   * day is zero-based, so 0 gives the first of the month, with hour, minute and second cleared.
   */
  public static Date getDateOfDay(Date date, int day) {
    Calendar calendar = getCalendar(date);
    calendar.set(Calendar.DAY_OF_MONTH, day + 1);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    return calendar.getTime();
  }

}
