/*
 * Contract for loading an image from a Uri into a view. The image is sized to a width and height
 * or to a single px value, and may show a placeholder Drawable. The large-image method targets a
 * SubsamplingScaleImageView instead of an ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public interface ImageLoader {

  void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);

  void loadImageWithSize(Context context, int width, int height, ImageView imageView, Uri uri);

  void loadLargeImage(Context context, int width, int height, SubsamplingScaleImageView imageView,
      Uri uri);

  void loadImageWithPlaceholder(Context context, int px, Drawable placeholder, ImageView imageView,
      Uri uri);

  void loadResizedImageWithPlaceholder(Context context, int px, Drawable placeholder,
      ImageView imageView, Uri uri);
}
