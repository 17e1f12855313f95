/*
 * Reads one JSON font object into a Font, matching fFamily, fName, fStyle and ascent by their
 * index in NAMES and skipping any other key together with its value.
 */
package unnamed;

import java.io.EOFException;

class FontFamilyParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

  static Font parse(JsonReader reader)
      throws EOFException, FileIoException {
    // Absent keys keep these defaults, so {"fName":"A"} yields a Font with null family and style
    // and an ascent of 0.
    String family = null;
    String name = null;
    String style = null;
    float ascent = 0f;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          family = reader.nextString();
          break;
        case 1:
          name = reader.nextString();
          break;
        case 2:
          style = reader.nextString();
          break;
        case 3:
          ascent = (float) reader.nextDouble();
          break;
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return new Font(family, name, style, ascent);
  }
}
