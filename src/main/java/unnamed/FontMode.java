/*
 * Holds the font-list mode as one process-wide atomic value, starting at 1, so any thread can read
 * or switch it without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Which font list the font panel of text editing shows: 1 the three families text is written in
 * (FontLookup.fontsDefault), 2 all fourteen standard PDF fonts (FontLookup.fontsMode2).
 */
public final class FontMode {
    public static final AtomicInteger value = new AtomicInteger(1);

    private FontMode() {
    }
}
