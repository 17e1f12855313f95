/*
 * BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 with 2 decimals
 * gives 2.68; toPlainString never uses exponent notation.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as text with a fixed count of decimals, rounded half up (0.9997 with 1 gives "1.0"). */
public final class DecimalText {

    private DecimalText() {
    }

    public static String formatDecimal(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
