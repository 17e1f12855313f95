/*
 * Opens an image file full screen in a title-less dialog with a black background. The dialog is
 * attached to the activity of the given view, or else to the resumed activity. The file is decoded
 * at full size, and a tap on the picture dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/** An image file shown over the whole screen; a tap closes it. */
public final class ImagePreview {

    private ImagePreview() {
    }

    /**
     * @param anchor the view the image is shown from, if any; its screen shows the preview, or
     *               else the screen in front
     */
    public static void show(String path, View anchor) {
        // A view whose context is not an activity, such as an application context, falls back to
        // the activity in front; a null view does the same.
        Activity activity = anchor != null && anchor.getContext() instanceof Activity
                ? (Activity) anchor.getContext() : AppActivityManager.getInstance().getResumedActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // decodeFile gives null when the file is missing or is not a decodable image, so the user
        // gets a toast and nothing opens.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            ResToast.show(com.rendalix.afspdf.R.string.afs_file_not_exist);
            return;
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageBitmap(bitmap);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(image);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
