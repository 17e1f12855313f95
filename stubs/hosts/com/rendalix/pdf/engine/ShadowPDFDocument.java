package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.document.PDFDocument;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PDFDocument} (document fonts and security):
 * replaces its System.loadLibrary("pdfview") static initializer and gives the standard fonts that
 * text annotations are written in; the other natives keep Robolectric's default (0 / null / no-op).
 */
@Implements(PDFDocument.class)
public class ShadowPDFDocument {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    /** One of the 14 standard fonts by name, as a PDFBox font (one handle per name). */
    @Implementation
    protected long addStdFont(long document, String fontName, int flag) {
        synchronized (Engine.LOCK) {
            return Engine.handleOf(("std-font:" + fontName).intern(), () -> {
                COSDictionary font = new COSDictionary();
                font.setItem(COSName.TYPE, COSName.FONT);
                font.setItem(COSName.SUBTYPE, COSName.TYPE1);
                font.setName(COSName.BASE_FONT, fontName);
                try {
                    return new PDType1Font(font);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
