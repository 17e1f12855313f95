/*
 * Holds one thumbnail entry: its index, position, path, name and MIME type, fixed when
 * constructed, plus a bitmap that stays null until setBitmap is called and may be replaced later.
 */
package unnamed;

import android.graphics.Bitmap;

public class ThumbnailItem {

    private final int index;
    private final String name;
    private final String path;
    private final String mimeType;
    private final int position;

    private Bitmap bitmap;

    /**
     * Arguments come in the order index, position, path, name, mimeType, which differs from the
     * field order.
     */
    public ThumbnailItem(int index, int position, String path, String name, String mimeType) {
        this.index = index;
        this.position = position;
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }

}
