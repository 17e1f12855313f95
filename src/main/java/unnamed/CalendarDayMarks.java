/*
 * Marks are set through markDay, markStart and markEnd and read back through contains, start and
 * end. Every day starts unmarked and every index starts at -1.
 */
package unnamed;

/**
 * The 0-based days of one month that fall inside a date range (built by
 * CalendarUtils.buildCalendarDays), and the days on which the range starts and ends; start() and
 * end() give -1 when the range starts or ends in another month.
 */
public class CalendarDayMarks {
    private final boolean[] days = new boolean[MonthEntity.MAX_DAYS_OF_MONTH];
    private int firstMarkedIndex = -1;
    private int start = -1;
    private int end = -1;

    public int getFirstMarkedIndex() {
        return firstMarkedIndex;
    }

    public void setFirstMarkedIndex(int firstMarkedIndex) {
        this.firstMarkedIndex = firstMarkedIndex;
    }

    public void markDay(int day) {
        // A day outside 0..MAX_DAYS_OF_MONTH-1 throws, whereas contains just answers false for it.
        days[day] = true;
    }

    public void markStart(int day) {
        start = day;
    }

    public void markEnd(int day) {
        end = day;
    }

    public boolean contains(int day) {
        return day >= 0 && day < days.length && days[day];
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }
}
