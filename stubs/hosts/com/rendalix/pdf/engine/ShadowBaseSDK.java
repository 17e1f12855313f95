package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.base.BaseSDK;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link BaseSDK} (fonts and the text structure analyser):
 * replaces its System.loadLibrary("pdfview") static initializer and answers for the fonts of
 * ShadowPDFDocument (name, which characters they hold); the other natives keep Robolectric's
 * default (0 / null / no-op).
 */
@Implements(BaseSDK.class)
public class ShadowBaseSDK {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    @Implementation
    protected String getBaseFontFont(long font) {
        PDFont f = Engine.get(font, PDFont.class);
        return f == null ? null : f.getName();
    }

    @Implementation
    protected int isCharExistFont(long font, char c) {
        PDFont f = Engine.get(font, PDFont.class);
        try {
            return f != null && f.encode(String.valueOf(c)).length > 0 ? 1 : 0;
        } catch (IOException | IllegalArgumentException e) {
            return 0;
        }
    }
}
