/*
 * Callers write both fields directly, and each starts at -1 until then.
 */
package unnamed;

/** One row of the range split: 1-based first and last page; -1 while a bound is unset. */
public class SplitRange {
    public int from = -1;
    public int to = -1;
}
