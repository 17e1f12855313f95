package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.base.BaseSDK;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link BaseSDK} (fonts and the text structure analyser):
 * replaces its System.loadLibrary("pdfview") static initializer. For text editing it makes the
 * paragraph analyser and answers for the standard fonts of {@link PageEdits} (names, style,
 * widths, which characters they have); other natives keep Robolectric's default (0 / null / no-op).
 */
@Implements(BaseSDK.class)
public class ShadowBaseSDK {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    @Implementation
    protected long createLogicalStructAnalyser() {
        synchronized (Engine.LOCK) {
            return Engine.put(new PageEdits.Analyser());
        }
    }

    private static PageEdits.Font font(long handle) {
        synchronized (Engine.LOCK) {
            return Engine.get(handle, PageEdits.Font.class);
        }
    }

    @Implementation
    protected long findSubstFont(long font, int charset) {
        return font(font) == null ? 0 : font;
    }

    @Implementation
    protected String getBaseFontFont(long font) {
        PageEdits.Font f = font(font);
        return f == null ? null : f.faces[0].getBaseFont();
    }

    @Implementation
    protected String getFaceNameFont(long font) {
        return getBaseFontFont(font);
    }

    @Implementation
    protected String getFamilyNameFont(long font) {
        PageEdits.Font f = font(font);
        return f == null ? null : f.family;
    }

    @Implementation
    protected float getCharWidthF(long font, char c) {
        PageEdits.Font f = font(font);
        return f == null ? 0 : f.width(c, 12, 0);
    }

    @Implementation
    protected float getFontHeight(long font, float size) {
        return font(font) == null ? 0 : size * 1.2f;
    }

    @Implementation
    protected int isCharExistFont(long font, char c) {
        PageEdits.Font f = font(font);
        return f != null && f.has(c) ? 1 : 0;
    }
}
