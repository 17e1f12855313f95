/*
 * Bitmap helpers. They decode a file downsampled to a requested size and turned upright from its
 * EXIF orientation, rotate bitmaps, save a bitmap as JPEG on white, and test file names for image
 * extensions. decodeSampledBitmap runs calculateInSampleSize, then readExifRotation, then
 * rotateBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
  /**
   * Each side is divided by its request and rounded, and the smaller ratio is kept so the decoded
   * image stays about as large as requested. For example, 4000x3000 requested at 1000x1000 gives
   * ratios 4 and 3, so 3. A zero request, or an image already within bounds, yields 1.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
      int reqHeight) {
    int inSampleSize = 1;
    if (reqWidth != 0 && reqHeight != 0) {
      // Raw height and width of image
      final int height = options.outHeight;
      final int width = options.outWidth;

      if (height > reqHeight || width > reqWidth) {

        // Calculate ratios of height and width to requested height and width
        final int heightRatio = Math.round((float) height / (float) reqHeight);
        final int widthRatio = Math.round((float) width / (float) reqWidth);

        // Choose the smallest ratio as inSampleSize value
        inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
      }
    }

    return inSampleSize;
  }

  /**
   * The copy is RGB_565, which has no alpha. It is filled white and the original is drawn over it,
   * so transparent pixels come out white in the JPEG, which is written at quality 100. Errors are
   * only printed.
   */
  public static void saveBitmap(Bitmap bitmap, String fileName) {
    Bitmap newBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
    Canvas canvas = new Canvas(newBitmap);
    canvas.drawColor(Color.WHITE);
    canvas.drawBitmap(bitmap, 0, 0, null);

    File filePic = new File(fileName);
    try {
      FileOutputStream fos = new FileOutputStream(filePic);

      if (newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {

        fos.flush();
        fos.close();

      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static Bitmap decodeSampledBitmap(String filaPath, int reqWidth,
      int reqHeight) {

    if (StringUtils.isEmpty(filaPath)) {
      return null;
    }
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // This pass fills only outWidth and outHeight, which calculateInSampleSize reads. The returned
    // value is ignored.
    BitmapFactory.decodeFile(filaPath, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(filaPath, options);

    int rotationDegree = readExifRotation(filaPath);
    if (rotationDegree != 0) {
      bitmap = rotateBitmap(bitmap, rotationDegree);
    }

    return bitmap;
  }

  public static int readExifRotation(String filePath) {
    int rotate = 0;
    try {
      ExifInterface exif = new ExifInterface(filePath);
      int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure rotations map to degrees. Any other orientation, and a read error,
      // give 0.
      switch (ori) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotate = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotate = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotate = 270;
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return rotate;
  }

  public static boolean isImageFile(String filePath) {
    // Upper-casing makes the test case-insensitive, so photo.Jpg matches.
    filePath = filePath.toUpperCase();
    return filePath.endsWith(".PNG")
        || filePath.endsWith(".JPG")
        || filePath.endsWith(".JPEG")
        || filePath.endsWith(".BMP")
        || filePath.endsWith(".GIF");
  }

  public static Bitmap rotateBitmap(Bitmap srcBitmap, int rotate) {
    Matrix matrix = new Matrix();
    matrix.postRotate(rotate);
    Bitmap newBitmap = null;
    try {
      // If memory runs out, the unrotated source is returned. The source is recycled only when a
      // different bitmap replaced it, so callers must not reuse srcBitmap after a real rotation.
      newBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(),
          matrix, true);
    } catch (OutOfMemoryError e) {
    }
    if (newBitmap == null) {
      newBitmap = srcBitmap;
    }

    if (srcBitmap != newBitmap) {
      srcBitmap.recycle();
    }
    return newBitmap;
  }
}
