/*
 * Wraps a CaptureResult as an ImageInfo by forwarding metadata, the tag bundle and the timestamp
 * to it. Rotation is fixed at 0, and each getTransformMatrix call returns a new identity Matrix.
 */
package unnamed;

import android.graphics.Matrix;

public final class DrawableAdapter implements ImageInfo {

    private final CaptureResult delegate;

    public DrawableAdapter(CaptureResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public void populateMetadata(Metadata.Builder listener) {
        delegate.populateMetadata(listener);
    }

    @Override
    public TagBundle getTagBundle() {
        return delegate.getTagBundle();
    }

    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public Matrix getTransformMatrix() {
        return new Matrix();
    }

    public CaptureResult getDelegate() {
        return delegate;
    }
}
