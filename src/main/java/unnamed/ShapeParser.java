/*
 * Reads the remaining name/value pairs of a trim path object from a JsonStreamReader and builds a
 * TrimPathShape. The loop stops at the end of the object without consuming it, so the caller opens
 * and closes the object.
 */
package unnamed;

import java.io.EOFException;

class ShapeParser {
    private static final JsonStreamReader.Options PROPERTY_NAMES =
            JsonStreamReader.Options.of("s", "e", "o", "nm", "m", "hd");

    static TrimPathShape parse(JsonStreamReader reader, Composition composition) throws EOFException, JsonFormatException {
        String name = null;
        TrimPathShape.Type type = null;
        AnimatedFloat start = null;
        AnimatedFloat end = null;
        AnimatedFloat offset = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            // Cases follow the order of PROPERTY_NAMES: s is start, e is end, o is offset, nm is
            // name, m is the type id and hd is hidden. Any other index goes to default, which
            // skips the value.
            switch (reader.selectName(PROPERTY_NAMES)) {
                case 0:
                    start = AnimatableParser.parseFloat(reader, composition, false);
                    break;
                case 1:
                    end = AnimatableParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    type = TrimPathShape.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // A key absent from the input leaves its field null, and hidden stays false.
        return new TrimPathShape(name, type, start, end, offset, hidden);
    }
}
