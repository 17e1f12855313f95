// Stand-in for CameraX's PreviewView (androidx.camera.view.PreviewView): a plain frame where the camera preview would show.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The area the camera preview occupies; no camera drives it here, so it shows its children only. */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    /**
     * Ignores XML attributes like scaleType, which CameraX reads.
     */
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
