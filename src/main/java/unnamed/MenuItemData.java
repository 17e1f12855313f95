/*
 * Holds a menu entry's id, label and icon, which are set only in the constructor and read through
 * getters.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class MenuItemData {
    private Drawable icon;
    /**
     * Integer rather than int, so the id may be null.
     */
    private Integer itemId;
    private CharSequence label;

    public MenuItemData(Integer itemId, CharSequence label, Drawable icon) {
        this.itemId = itemId;
        this.label = label;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public Integer getItemId() {
        return this.itemId;
    }

    public CharSequence getLabel() {
        return this.label;
    }
}
