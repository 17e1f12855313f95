/*
 * Static helpers that wrap android.graphics.Color, RectF, display metrics, SimpleDateFormat and
 * the clipboard service, plus a Unicode-block lookup for font charsets; none keeps state. Several
 * names are aliases of one computation, such as rgb, rgbColor and packColor, or currentDate and
 * getCurrentDate.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Colour channels and packing, PDF dates, display units, rectangles, lists, the clipboard and the
 * font charset of a character, for the PDF SDK.
 */
public final class CharsetResolver {
    private CharsetResolver() {
    }

    public static int red(int color) {
        return Color.red(color);
    }

    public static int green(int color) {
        return Color.green(color);
    }

    public static int blue(int color) {
        return Color.blue(color);
    }

    /**
     * Opaque colour of three channels, first one in the high byte: packColor(b, g, r) gives the
     * blue-green-red order the PDF core takes.
     */
    public static int packColor(int high, int middle, int low) {
        // Alpha is always 255; e.g. packColor(0x11, 0x22, 0x33) gives 0xFF112233.
        return Color.rgb(high, middle, low);
    }

    public static int rgb(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }

    public static int rgbColor(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }

    /**
     * Now as a PDF date string, e.g. "D:20240131120000".
     */
    public static String currentDate() {
        // Locale.ROOT keeps the digits ASCII; the time is in the device's default time zone, and
        // no offset is written.
        return new SimpleDateFormat("'D:'yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    public static String getCurrentDate() {
        return currentDate();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float getScreenDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * PDF points per screen pixel, so an image keeps its on-screen size on the page.
     */
    public static float getImageScale(Context context) {
        // At 420 dpi this is 72/420, about 0.171 points per pixel.
        return 72f / context.getResources().getDisplayMetrics().densityDpi;
    }

    public static float scale(float factor, float value) {
        return value * factor;
    }

    /**
     * Screen pixels per PDF point at zoom 1 (the display density).
     */
    public static float getDisplayScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Puts left/top before right/bottom; a null rect is left alone.
     */
    public static void normalizeRect(RectF rect) {
        if (rect != null) {
            // Swaps left with right and top with bottom where they are reversed, e.g. (20, 5, 10,
            // 15) becomes (10, 5, 20, 15).
            rect.sort();
        }
    }

    /**
     * A copy of the rect grown by the margin on each side.
     */
    public static RectF expandRect(RectF rect, float margin) {
        RectF out = new RectF(rect);
        // A negative inset grows the copy: (10, 10, 20, 20) with margin 2 becomes (8, 8, 22, 22);
        // a negative margin shrinks it.
        out.inset(-margin, -margin);
        return out;
    }

    /**
     * Scales the rect's edges in place by the factor (page units to pixels).
     */
    public static void scaleRect(RectF rect, float scale) {
        // E.g. (1, 2, 3, 4) scaled by 2 becomes (2, 4, 6, 8).
        rect.set(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
    }

    public static <T> List<T> copyList(List<T> list) {
        // Never null: a null list gives a new empty list.
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /**
     * The items in their first order, each once.
     */
    public static <T> List<T> removeDuplicates(List<T> list) {
        // LinkedHashSet keeps the first occurrence and relies on equals and hashCode: [a, b, a, c]
        // gives [a, b, c].
        return list == null ? new ArrayList<T>() : new ArrayList<>(new LinkedHashSet<>(list));
    }

    public static void logColor(int red, int green, int blue) {
        Logger2.debug("color", red + "," + green + "," + blue);
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null text is copied as an empty string; without a clipboard service nothing
            // happens.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * The text on the clipboard, or null when it holds none.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // Only the first clip item is read; a clip whose first item has no text, such as a URI,
        // also gives null.
        return clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null ? null : clip.getItemAt(0).getText().toString();
    }

    /**
     * The Windows charset a font needs for the character: 128 Japanese, 129 Korean, 134 Chinese,
     * 161 Greek, 177 Hebrew, 178 Arabic, 204 Cyrillic, 222 Thai, 238 Central European, 0 Western.
     */
    public static int charsetOf(int unicode) {
        // Code points outside any Unicode block give null and fall to 0.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(unicode);
        if (block == null) {
            return 0;
        }
        // Blocks are tested in this order: e.g. U+3042 (hiragana) gives 128, and U+3002, the
        // ideographic full stop in CJK Symbols and Punctuation, gives 134.
        if (block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) {
            return 128;
        }
        if (block == Character.UnicodeBlock.HANGUL_SYLLABLES || block == Character.UnicodeBlock.HANGUL_JAMO
                || block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) {
            return 129;
        }
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return 134;
        }
        if (block == Character.UnicodeBlock.GREEK) {
            return 161;
        }
        if (block == Character.UnicodeBlock.HEBREW) {
            return 177;
        }
        if (block == Character.UnicodeBlock.ARABIC) {
            return 178;
        }
        if (block == Character.UnicodeBlock.CYRILLIC) {
            return 204;
        }
        if (block == Character.UnicodeBlock.THAI) {
            return 222;
        }
        // Only Latin Extended-A and -B count as Central European; an accented letter in Latin-1
        // Supplement, such as U+00E9, stays 0.
        if (block == Character.UnicodeBlock.LATIN_EXTENDED_A || block == Character.UnicodeBlock.LATIN_EXTENDED_B) {
            return 238;
        }
        return 0;
    }
}
