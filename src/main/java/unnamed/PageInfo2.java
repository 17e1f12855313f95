/*
 * Mutable holder for a page's id, selection flag and count. count starts at 0, and toString
 * reports only id and selected, leaving count out.
 */
package unnamed;

public class PageInfo2 {
    private int id;
    private boolean selected;
    private int count = 0;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Pages{" +
                "id=" + id +
                ", selected=" + selected +
                '}';
    }
}
