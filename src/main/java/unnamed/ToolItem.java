/*
 * Holds the fixed look of one tool bar button, with only the label open to change after
 * construction, so the same item can switch its text in place. The colours and icon are passed in
 * and handed back unchanged as ints; nothing here resolves them.
 */
package unnamed;

/**
 * One button of the page manager's tool bar: its label (changeable, e.g. select all / deselect
 * all), background colour, icon, and text colours while pages are selected and while none are.
 * Colours and the icon are resource ids.
 */
public class ToolItem {
    private String label;
    private final int bgColor;
    private final int icon;
    private final int textColor;
    private final int idleTextColor;

    public ToolItem(String label, int bgColor, int icon, int textColor, int idleTextColor) {
        this.label = label;
        this.bgColor = bgColor;
        this.icon = icon;
        this.textColor = textColor;
        this.idleTextColor = idleTextColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getIcon() {
        return icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getIdleTextColor() {
        return idleTextColor;
    }
}
