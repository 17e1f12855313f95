/*
 * Turns the picker's result intent into a list of real file paths, in the order the picker lists
 * them. A null intent, or a result with no selection list, yields an empty list the caller may
 * still add to.
 */
package unnamed;

import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of the images picked, from the picker's result intent.
 */
public final class ImageResult {
    private ImageResult() {
    }

    public static List<String> getPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ArrayList<LocalMedia> media = PictureSelector.obtainSelectorList(data);
        if (media != null) {
            for (LocalMedia m : media) {
                paths.add(m.getRealPath());
            }
        }
        return paths;
    }
}
