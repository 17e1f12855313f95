/*
 * Listener that is also told when an item's checked state changes.
 */
package unnamed;

public interface ItemCheckListener extends ItemListener {
    /**
     * 选中状态改变
     */
    void onCheckedChanged(ListItem item, boolean isChecked);

}
