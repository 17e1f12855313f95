/*
 * Declares the single-method callback that MonthAdapter passes to every MonthView as a lambda,
 * receiving the tapped day's date.
 */
package unnamed;

import java.util.Date;

/** A tap on a day of a MonthView, with that day's date. */
public interface OnDayClickListener {
    void onDayClick(Date date);
}
