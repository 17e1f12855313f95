/*
 * Holds one image page's file path and its edit-mode tick; both fields are public and changed in
 * place by the screen that owns the list.
 */
package unnamed;

/** One page of the image-to-PDF screen: its picture file and whether it is ticked in edit mode. */
public class ImageItem {
    public String path;
    public boolean selected;

    public ImageItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
