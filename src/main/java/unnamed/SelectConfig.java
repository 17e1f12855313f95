/*
 * One factory returns a new anonymous ImageEngine on each call, and each of its methods builds a
 * Glide request for the given context. Full images load as they are or bounded by the picker's
 * maximum size. Album covers and grid cells are centre-cropped. pauseRequests and resumeRequests
 * pause and resume Glide's requests for that context.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * How the image picker shows its pictures: loaded by Glide, thumbnails cropped to their cells.
 */
public final class SelectConfig {
    private SelectConfig() {
    }

    public static ImageEngine createEngine() {
        return new ImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
                // override makes Glide decode at no more than the given size instead of the view's
                // size.
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }

            @Override
            public void loadAlbumCover(Context context, String url, ImageView imageView) {
                // asBitmap loads a still bitmap, so an animated cover shows its first frame.
                Glide.with(context).asBitmap().load(url).apply(new RequestOptions().centerCrop()).into(imageView);
            }

            @Override
            public void loadGridImage(Context context, String url, ImageView imageView) {
                // Grid cells decode at 200x200 pixels whatever the cell size, then crop to the
                // view.
                Glide.with(context).load(url).apply(new RequestOptions().centerCrop().override(200, 200)).into(imageView);
            }

            @Override
            public void pauseRequests(Context context) {
                Glide.with(context).pauseRequests();
            }

            @Override
            public void resumeRequests(Context context) {
                Glide.with(context).resumeRequests();
            }
        };
    }
}
