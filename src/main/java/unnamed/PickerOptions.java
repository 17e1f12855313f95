/*
 * Acts as the picker's compress engine. For each source URI it calls back with the URI string as
 * the key and, as the value, the path of a compressed copy or null. compress reads the image
 * twice: first for its size only, then decoded with a power-of-two sample size. The result is
 * written into the internal app cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.blankj.utilcode.util.PathUtils;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shrinks the picked images before they go into a page: each one is decoded at most 2048 pixels
 * on its longer side and saved as a JPEG in the cache. An image that can't be read is handed on
 * as it is.
 */
public class PickerOptions implements CompressFileEngine {
    private static final int MAX_SIDE = 2048;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            call.onCallback(uri.toString(), compress(context, uri));
        }
    }

    private static String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Bounds-only decode fills outWidth and outHeight without allocating pixels. The
            // stream is then used up, so a second one is opened for the real decode.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            // Doubles the sample size until the longer side fits. For example, for 5000 px: 5000/1
            // and 5000/2 = 2500 are over 2048, 5000/4 = 1250 is not, so inSampleSize is 4. Sizes
            // that are not positive skip the loop.
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                // An undecodable image gives a null value to the callback.
                return null;
            }
            // The name comes from the current time in milliseconds.
            File out = new File(PathUtils.getInternalAppCachePath(), "pick_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // JPEG at quality 90; the format keeps no transparency.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
