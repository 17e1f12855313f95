/*
 * Holds the mutable per-page state that PageManagerAdapter reads. id keys the thumbnail cache and
 * tags the page's ImageView. isSelected drives the check mark and the selection queries. A new
 * item starts with id 0 and is unselected.
 */
package unnamed;

/**
 * One page in the page manager's grid: a random id that stays with the page while pages move
 * (thumbnails are cached by it) and whether it is selected.
 */
public class PageItem {
    private int id;
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
