/*
 * A range is reported by its start and end dates together, without a call for each day in between.
 */
package unnamed;

import java.util.Date;

/** What the calendar picker reports: a start day picked alone, then a whole range. */
public interface CalendarListener {
    void onSingleDateSelected(Date date);

    void onRangeSelected(Date start, Date end);
}
