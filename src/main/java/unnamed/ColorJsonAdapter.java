/*
 * Reads a color from JSON as three or four numbers (red, green, blue, optional alpha), bare or
 * wrapped in an array, and packs them into an Android ARGB int through the shared INSTANCE.
 */
package unnamed;

import android.graphics.Color;

import java.io.EOFException;

public class ColorJsonAdapter implements ValueReader<Integer> {
    public static final ColorJsonAdapter INSTANCE = new ColorJsonAdapter();

    private ColorJsonAdapter() {
    }

    @Override
    public Integer read(JsonReader in, float scale)
            throws EOFException, FileIoException {
        boolean isArray = in.peek() == JsonReader.Token.BEGIN_ARRAY;

        if (isArray) {
            in.beginArray();
        }

        double r;
        double g;
        double b;
        double a;

        r = in.nextDouble();
        g = in.nextDouble();
        b = in.nextDouble();

        // A missing fourth number means fully opaque.
        if (in.peek() == JsonReader.Token.NUMBER) {
            a = in.nextDouble();
        } else {
            a = 1.0D;
        }

        if (isArray) {
            in.endArray();
        }

        // Components are read as 0..1 only when red, green and blue are all at most 1: [0.5, 1, 0]
        // gives 127, 255, 0 with alpha 255; otherwise alpha stays as read.
        if (r <= 1.0D && g <= 1.0D && b <= 1.0D) {
            r *= 255.0D;
            g *= 255.0D;
            b *= 255.0D;

            if (a <= 1.0D) {
                a *= 255.0D;
            }
        }

        return Color.argb((int)a, (int)r, (int)g, (int)b);
    }

}
