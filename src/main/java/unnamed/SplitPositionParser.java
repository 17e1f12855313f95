/*
 * Parses a position whose JSON object holds either keyframes under k or separate x and y values.
 * parseSplitPosition reads the object key by key and hands each value to parseKeyframes or
 * AnimatableValueParser.
 */
package unnamed;

import android.graphics.PointF;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

public class SplitPositionParser {

  private static final JsonReader.Names POSITION_NAMES = JsonReader.Names.of("k", "x", "y");

  /**
   * An array becomes keyframes that are linked to each other once read. Any other token is parsed
   * as one static float wrapped in a single keyframe.
   */
  public static KeyframeList parseKeyframes(JsonReader reader,
      Composition composition) throws EOFException, FileIoException {
    List<Keyframe> keyframes = new ArrayList<>();
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        Keyframe keyframe = KeyframeReader.read(reader, composition);
        keyframes.add(keyframe);
      }
      reader.endArray();
      if (!keyframes.isEmpty()) {
        KeyframeParser.linkKeyframes(keyframes);
      }
    } else {
      keyframes.add(
          new Keyframe<>(JsonUtils.parseValue(reader, ValueFactories.floatFactory())));
    }
    return new KeyframeList(keyframes);
  }


  static BaseAnimatableValue<PointF, PointF> parseSplitPosition(JsonReader reader,
      Composition composition) throws EOFException, FileIoException {
    AnimatableValue<Float, Float> anim0 = null;
    AnimatableValue<Float, Float> anim1 = null;
    KeyframeList keyFrames = null;
    boolean hasExpression = false;

    reader.beginObject();
    while (reader.peek() != JsonReader.Token.END_OBJECT) {
      // Unknown keys fall to default and are skipped together with their values.
      switch (reader.selectName(POSITION_NAMES)) {
        case 0:
          keyFrames = SplitPositionParser.parseKeyframes(reader, composition);
          break;
        case 1:
          // A string here is an expression. It is skipped, leaves this axis null, and causes one
          // warning after the object.
          if (reader.peek() == JsonReader.Token.STRING) {
            reader.skipValue();
            hasExpression = true;
          } else {
            anim0 = AnimatableValueParser.parse(reader, composition);
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.STRING) {
            reader.skipValue();
            hasExpression = true;
          } else {
            anim1 = AnimatableValueParser.parse(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (hasExpression) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // When k is present, its keyframe list is returned and any parsed x and y values are dropped.
    if (keyFrames != null) {
      return keyFrames;
    }
    return new AnimatableSplitPosition(anim0, anim1);
  }
}
