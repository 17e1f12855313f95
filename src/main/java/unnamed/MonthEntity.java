/*
 * Describes one month for a MonthView. It keeps the adapter's shared holders by reference and adds
 * the layout constants that a month grid needs. Instances come from a small static pool: obtain
 * takes one or creates it and overwrites every field, so no earlier month's values survive.
 * recycle returns the instance to the pool. The pool is locked on itself, so obtain and recycle
 * may run on any thread.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * What one MonthView shows: a date in the month, the range of days that may be picked (valid),
 * the picked range (select; first == second while only a start day is picked, which is singleMode)
 * and the notes put on the start and end days. Pooled like DayEntity.
 */
public class MonthEntity {
    public static final int WEEK_DAYS = 7;
    /**
     * The most days a month grid has to lay out.
     */
    public static final int MAX_DAYS_OF_MONTH = 31;
    /** One divider under each row; a month spans at most six weeks. */
    public static final int MAX_HORIZONTAL_LINES = 6;
    /**
     * A fixed English label, not a string resource.
     */
    public static final String STR_TODAY = "Today";

    /**
     * The pool holds at most this many spare entities; extra recycled ones are left to the garbage
     * collector.
     */
    private static final int POOL_SIZE = 16;
    private static final ArrayDeque<MonthEntity> POOL = new ArrayDeque<>();

    private Date date;
    private DualValueHolder<Date> valid;
    private DualValueHolder<Date> select;
    private boolean singleMode;
    private DualValueHolder<String> note;

    private MonthEntity() {
    }

    public static MonthEntity obtain(Date date, DualValueHolder<Date> valid, DualValueHolder<Date> select,
                                     boolean singleMode, DualValueHolder<String> note) {
        MonthEntity entity;
        synchronized (POOL) {
            // Taken from the head of the deque, which is where recycle pushes, so the pool is last
            // in, first out.
            entity = POOL.poll();
        }
        if (entity == null) {
            entity = new MonthEntity();
        }
        entity.date = date;
        entity.valid = valid;
        entity.select = select;
        entity.singleMode = singleMode;
        entity.note = note;
        return entity;
    }

    public void recycle() {
        synchronized (POOL) {
            // The size cap bounds the pool, and the contains check keeps one entity from being
            // pooled twice and then handed to two callers. After recycle, the caller must not keep
            // using the entity, because the next obtain may overwrite it.
            if (POOL.size() < POOL_SIZE && !POOL.contains(this)) {
                POOL.push(this);
            }
        }
    }

    public Date date() {
        return date;
    }

    public DualValueHolder<Date> valid() {
        return valid;
    }

    public DualValueHolder<Date> select() {
        return select;
    }

    public boolean singleMode() {
        return singleMode;
    }

    public DualValueHolder<String> note() {
        return note;
    }

    /** Festival names by 0-based day of the month; the picker has none (MonthView.getDayNote is a TODO). */
    public Map<Integer, String> festivalProvider() {
        // The map is always empty, so no day gets a festival label.
        return Collections.emptyMap();
    }
}
