/*
 * Provides a stateless center-inside bitmap transformation that does its work in
 * BitmapTransforms.centerInside. All instances count as equal and share one hash and one disk
 * cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * Center-inside bitmap transformation; its id bytes key the disk cache.
 */
public class CenterInsideTransformation extends BitmapTransform {
    private static final byte[] ID_BYTES =
            "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(CacheKey.CHARSET);

    @Override
    protected Bitmap transform(
            BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.centerInside(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because the class has no fields.
        return o instanceof CenterInsideTransformation;
    }

    @Override
    public int hashCode() {
        // The constant hash code keeps equal instances consistent with equals.
        return -670243078;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed ID bytes are written, so every instance produces the same cache key.
        messageDigest.update(ID_BYTES);
    }
}
