/*
 * Adds no methods to BaseListener; it nests a callback that is given the new checked state.
 */
package unnamed;

public interface Toggleable extends BaseListener {

    interface OnToggleListener {
        void onToggle(boolean checked);
    }
}
