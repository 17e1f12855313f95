/*
 * Declares a single check of whether the text between start and end is accepted; the rule lives in
 * implementations.
 */
package unnamed;

public interface TextFilter {
    boolean accept(CharSequence text, int start, int end);
}
