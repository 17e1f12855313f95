/*
 * Turns sensor orientation degrees into four rotation codes and notifies a callback only when the
 * code changes; start and stop enable and disable the underlying OrientationEventListener.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationChangeListener extends OrientationEventListener {
    private OrientationCallback listener;
    private int lastOrientation = 0;

    public OrientationChangeListener(Context context, OrientationCallback listener) {
        super(context);
        this.listener = listener;
    }

    public void start() {
        enable();
    }

    public void stop() {
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN)
            return;
        int rotation;
        // Only readings strictly inside a 20-degree band around 90, 180 or 270 map to 3, 2 or 1;
        // every other angle, including those between bands, maps to 0. For example 95 gives 3, but
        // 100 gives 0.
        if (orientation > 80 && orientation < 100) {
            rotation = 3;
        } else if (orientation > 170 && orientation < 190) {
            rotation = 2;
        } else if (orientation > 260 && orientation < 280) {
            rotation = 1;
        } else {
            rotation = 0;
        }
        // Since lastOrientation starts at 0, a first reading that maps to 0 triggers no callback.
        if (lastOrientation != rotation) {
            lastOrientation = rotation;
            OrientationCallback callback = this.listener;
            if (callback != null) {
                callback.onRotation(rotation);
            }
        }
    }

    public interface OrientationCallback {
        void onRotation(int rotation);
    }
}
