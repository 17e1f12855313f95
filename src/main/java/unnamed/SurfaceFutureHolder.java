/*
 * Each surface request returns the surface field through FutureUtils.immediateFuture; this class
 * never assigns that field.
 */
package unnamed;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceFutureHolder extends SurfaceFutureBase {
    private Surface surface;

    public SurfaceFutureHolder() {
    }

    @Override
    public ListenableFuture<Surface> provideSurface() {
        return FutureUtils.immediateFuture(this.surface);
    }
}
