/*
 * Reads the next JSON number and multiplies it by scale, so 2.5 read with scale 4 gives 10.0; the
 * private constructor leaves INSTANCE as the only instance.
 */
package unnamed;

import java.io.EOFException;

public class FloatAdapter implements ValueConverter<Float> {
    public static final FloatAdapter INSTANCE = new FloatAdapter();

    private FloatAdapter() {
    }

    @Override
    public Float read(JsonReader reader, float scale) throws EOFException, FileIoException {
        return JsonParseUtils.readFloat(reader) * scale;
    }
}
