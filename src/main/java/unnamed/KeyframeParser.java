/*
 * Reads an animated property's JSON object into a list of keyframes, then links neighbours so that
 * each keyframe knows where it ends. parse consumes the object, acts only on the "k" entry and
 * skips every other key; a bare string value yields an empty list plus a warning on the
 * composition. After parsing, linkKeyframes copies each successor's start frame and, when missing,
 * its start value into the previous keyframe. It can then drop a trailing keyframe that served
 * only as an end marker.
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

class KeyframeParser {
    static JsonReader.Options KEY_K = JsonReader.Options.of("k");

    static <T> List<Keyframe<T>> parse(JsonReader reader, Composition composition, float scale,
                                       ValueReader<T> valueParser, boolean multiDimensional)
            throws EOFException, FileIoException {
        List<Keyframe<T>> keyframes = new ArrayList<>();

        // A string here is treated as an expression; only peek has run, so nothing has been
        // consumed from the reader.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEY_K)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray();
                        // An array whose first element is a number is one static multi-value
                        // parsed with the animated flag false; otherwise each element is an
                        // animated keyframe parsed with the flag true.
                        if (reader.peek() == JsonReader.Token.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeFactory.parse(reader, composition, scale, valueParser, false,
                                    multiDimensional));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeFactory.parse(reader, composition, scale, valueParser, true,
                                        multiDimensional));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(KeyframeFactory.parse(reader, composition, scale, valueParser, false,
                                multiDimensional));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (!keyframes.isEmpty()) {
            linkKeyframes(keyframes);
        }

        return keyframes;
    }

    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
        // Convert keyframes with only a startValue to have an endValue.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            // The loop stops one short of the end because each step reads the next keyframe; for
            // starts at 0, 10 and 20, the first two get endFrame 10 and 20.
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> nextKeyframe = keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;

            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                // A shape keyframe must rebuild its path once its endValue is filled in.
                if (keyframe instanceof ShapeKeyframe) {
                    ((ShapeKeyframe) keyframe).updatePath();
                }
            }
        }
        Keyframe<?> lastKeyframe = keyframes.get(keyframes.size() - 1);
        // A lone keyframe is kept even if incomplete, so a single static value is never discarded.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null)
                && keyframes.size() > 1) {
            // The only purpose the last keyframe has is to provide the end value of the previous
            // keyframe.
            keyframes.remove(lastKeyframe);
        }
    }
}
