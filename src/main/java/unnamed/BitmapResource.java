package unnamed;

import android.graphics.Bitmap;

/**
 * An {@link Resource} wrapping a {@link Bitmap}.
 */
public class BitmapResource implements Resource<Bitmap>, Initializable {
  private final Bitmap bitmap;
  private final BitmapPool bitmapPool;

  /**
   * Returns a new {@link BitmapResource} that wraps the given {@link Bitmap}
   * if the Bitmap is non-null or null if the Bitmap is null.
   *
   * @param bitmap         A Bitmap.
   * @param bitmapPool     A {@link BitmapPool} to use to return the {@link Bitmap}
   *                       when {@link #recycle()} is called.
   */
  public static BitmapResource obtain(
      Bitmap bitmap, BitmapPool bitmapPool) {
    if (bitmap == null) {
      return null;
    } else {
      return new BitmapResource(bitmap, bitmapPool);
    }
  }

  /**
   * Both arguments must be non-null. obtain is the path that tolerates a null bitmap.
   */
  public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
    this.bitmap = ArrayCopies.checkNotNull(bitmap, "Bitmap must not be null");
    this.bitmapPool = ArrayCopies.checkNotNull(bitmapPool, "BitmapPool must not be null");
  }

  @Override
  public int getSize() {
    return CollectionUtils.getBitmapSize(bitmap);
  }

  @Override
  public Class<Bitmap> getResourceClass() {
    return Bitmap.class;
  }

  @Override
  public Bitmap get() {
    return bitmap;
  }

  @Override
  public void initialize() {
    // Asks the platform to prepare the bitmap for drawing before its first draw.
    bitmap.prepareToDraw();
  }

  @Override
  public void recycle() {
    // Returns the bitmap to the pool for reuse. After this, the bitmap from get() must not be
    // used.
    bitmapPool.putBitmap(bitmap);
  }
}
