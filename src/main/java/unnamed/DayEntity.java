/*
 * Reuses day cell objects through a shared pool: obtain takes one or makes a new one and
 * overwrites every field, recycle returns it. The pool is guarded by locking on itself, so cells
 * can be obtained and recycled from different threads.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * What one day cell of a MonthView shows: the 0-based day of the month (value; -1 for a cell past
 * the month's end), its status (0 normal, 1 outside the valid range, 2 inside the selection, 3
 * selection start, 4 start of a one-day selection, 5 selection end, 6 normal at a week's edge),
 * the status of its number and of its note, and the note. Entities are pooled: obtain takes one
 * from the pool, recycle gives it back once no cell shows it any more.
 */
public class DayEntity {
    /**
     * Caps the pool at four months' worth of days; entities recycled beyond that are left to the
     * garbage collector.
     */
    private static final int POOL_SIZE = MonthEntity.MAX_DAYS_OF_MONTH * 4;
    private static final ArrayDeque<DayEntity> POOL = new ArrayDeque<>();

    private int status;
    private int value;
    private int valueStatus;
    private int descStatus;
    private String note;

    private DayEntity() {
    }

    public static DayEntity obtain(int status, int value, String note) {
        DayEntity entity;
        synchronized (POOL) {
            entity = POOL.poll();
        }
        if (entity == null) {
            entity = new DayEntity();
        }
        entity.status = status;
        entity.value = value;
        entity.note = note;
        // Reset so a reused entity carries no value or note status from its last use.
        entity.valueStatus = 0;
        entity.descStatus = 0;
        return entity;
    }

    public void recycle() {
        synchronized (POOL) {
            // The contains check stops one entity being pooled twice, which would let two later
            // obtain calls hand out the same object. push and poll both work at the head, so the
            // last recycled is reused first.
            if (POOL.size() < POOL_SIZE && !POOL.contains(this)) {
                POOL.push(this);
            }
        }
    }

    public int status() {
        return status;
    }

    public DayEntity status(int status) {
        this.status = status;
        return this;
    }

    public int valueStatus() {
        return valueStatus;
    }

    public DayEntity valueStatus(int valueStatus) {
        this.valueStatus = valueStatus;
        return this;
    }

    public DayEntity descStatus(int descStatus) {
        this.descStatus = descStatus;
        return this;
    }

    public DayEntity note(String note) {
        this.note = note;
        return this;
    }

    /** The day's number as shown (day 0 shows "1"); empty for a cell past the month's end. */
    public String value() {
        return value < 0 ? "" : String.valueOf(value + 1);
    }

    public int intValue() {
        return value;
    }
}
