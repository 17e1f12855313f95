/*
 * Declares a GIF frame decoder that reports its size, data and frame count, moves through frames
 * with advance and resetFrame, and returns the next frame as a Bitmap. A nested pool interface
 * supplies bitmaps, byte arrays and int arrays and takes each kind back.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Interface for GIF frame decoder.
 */
public interface GifFrameDecoder {

  /**
   * Interface for pooling {@link Bitmap} objects and decoding buffers.
   */
  interface DecoderBufferPool {
    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    byte[] obtainByteArray(int byteCount);

    int[] obtainIntArray(int intCount);

    void releaseBitmap(Bitmap bitmap);

    void releaseByteArray(byte[] data);

    void releaseIntArray(int[] data);
  }

  int getHeight();

  int getWidth();

  ByteBuffer getData();

  int getCurrentFrameIndex();

  void advance();

  int getFrameCount();

  Bitmap getNextFrame();

  void clear();

  void setBitmapConfig(Bitmap.Config config);

  void resetFrame();
}
