/*
 * Collects a title and two callbacks, then shows them as a DialogX bottom menu with two rows. The
 * first row always calls the camera listener and any other row calls the album listener. Either
 * listener may be missing, in which case that row does nothing.
 */
package unnamed;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.rendalix.afspdf.PDFApp;
import com.rendalix.afspdf.R;

/**
 * The menu that asks where a photo comes from: the camera or the photo library, as a bottom
 * sheet with a title.
 */
public class MoreMenu {
    public interface OnItemClickListener {
        void onClick(MoreMenu menu, View view);
    }

    /**
     * May stay null when setTitle is never called; it is passed straight to BottomMenu.
     */
    private CharSequence title;
    private OnItemClickListener cameraListener;
    private OnItemClickListener albumListener;

    public MoreMenu setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public MoreMenu setOnCameraClickListener(OnItemClickListener listener) {
        this.cameraListener = listener;
        return this;
    }

    public MoreMenu setOnAlbumClickListener(OnItemClickListener listener) {
        this.albumListener = listener;
        return this;
    }

    public void show() {
        // The camera label is a fixed English string, while the album label comes from resources.
        CharSequence[] items = {"Camera", PDFApp.getAppContext().getString(R.string.photos)};
        BottomMenu.show(title, null, items, (dialog, text, index) -> {
            // Index 0 is the camera row; any other index goes to the album listener.
            OnItemClickListener listener = index == 0 ? cameraListener : albumListener;
            if (listener != null) {
                // The listener gets this menu and a null view.
                listener.onClick(MoreMenu.this, null);
            }
            return false;
        });
    }
}
