/*
 * Maps each image kind the picker can offer to its MIME string, which MediaPicker.choose reads. of
 * builds an EnumSet from one or more kinds, so duplicates collapse and iteration follows
 * declaration order.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of media the picker may offer (MediaPicker.choose), by MIME type. */
public enum MediaType {
    JPEG("image/jpeg"),
    PNG("image/png");

    final String mimeType;

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MediaType> of(MediaType type, MediaType... rest) {
        return EnumSet.of(type, rest);
    }
}
