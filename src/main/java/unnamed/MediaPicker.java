/*
 * Wraps a PictureSelector gallery request in a chain of calls that ends with forResult. choose
 * builds the selection model that the other calls configure, so choose must come first. Only
 * countable, theme and thumbnailScale work without a model. The style object is created with the
 * picker and handed to the model in choose, and countable writes into that same style object. The
 * picked paths are read back in the activity's onActivityResult.
 */
package unnamed;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.Set;

/**
 * Picks images from the gallery with PictureSelector; the paths come back to the activity's
 * onActivityResult under the request code given to forResult (read them with ImageResult.getPaths).
 */
public final class MediaPicker {
    private final Activity activity;
    /**
     * One style per picker, attached to the model by choose; countable changes its main style.
     */
    private final PictureSelectorStyle style = new PictureSelectorStyle();
    /**
     * Null until choose runs, so maxSelectable, capture, restrictOrientation, showPreview,
     * imageEngine and forResult need choose to have run first.
     */
    private PictureSelectionModel model;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker from(Activity activity) {
        return new MediaPicker(activity);
    }

    /** Offers images of the given types only. */
    public MediaPicker choose(Set<MediaType> types) {
        // The MIME strings follow the set's iteration order, which for an EnumSet from
        // MediaType.of is declaration order: JPEG, then PNG.
        String[] mimeTypes = new String[types.size()];
        int i = 0;
        for (MediaType type : types) {
            mimeTypes[i++] = type.mimeType;
        }
        // The gallery always opens for images, and setQueryOnlyMimeType narrows it to the given
        // types.
        model = PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setQueryOnlyMimeType(mimeTypes).setSelectorUIStyle(style);
        return this;
    }

    /** Numbers the selected images in pick order. */
    public MediaPicker countable(boolean countable) {
        style.getSelectMainStyle().setSelectNumberStyle(countable);
        return this;
    }

    /** PictureSelector draws its screens with its own style, not a theme resource, so none applies. */
    public MediaPicker theme(int themeRes) {
        return this;
    }

    public MediaPicker maxSelectable(int max) {
        model.setMaxSelectNum(max);
        return this;
    }

    /** Shows the take-a-photo tile first in the grid. */
    public MediaPicker capture(boolean capture) {
        model.isDisplayCamera(capture);
        return this;
    }

    /** The screen orientation while picking (ActivityInfo.SCREEN_ORIENTATION_*, -1 = unspecified). */
    public MediaPicker restrictOrientation(int orientation) {
        model.setRequestedOrientation(orientation);
        return this;
    }

    /** PictureSelector sizes its thumbnails to the grid cell, so the scale has nothing to set. */
    public MediaPicker thumbnailScale(float scale) {
        return this;
    }

    public MediaPicker showPreview(boolean preview) {
        model.isPreviewImage(preview);
        return this;
    }

    public MediaPicker imageEngine(ImageEngine engine) {
        model.setImageEngine(engine);
        return this;
    }

    public void forResult(int requestCode) {
        // Starts the picker; the result reaches the activity under requestCode.
        model.forResult(requestCode);
    }
}
