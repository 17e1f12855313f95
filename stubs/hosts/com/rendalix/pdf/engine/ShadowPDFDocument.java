/*
 * Robolectric runs the empty static initializer here instead of the real one, and addStdFont
 * answers from PageEdits.font, ignoring the document handle and flag.
 */
package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.document.PDFDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PDFDocument} (document fonts and security):
 * replaces its System.loadLibrary("pdfview") static initializer. Text editing and text annotations add standard fonts
 * (Helvetica, Times, Courier families, {@link PageEdits#font}); the other natives are not reached
 * by the jobs, so they keep Robolectric's default (0 / null / no-op).
 */
@Implements(PDFDocument.class)
public class ShadowPDFDocument {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }

    @Implementation
    protected long addStdFont(long document, String fontName, int flag) {
        synchronized (Engine.LOCK) {
            return PageEdits.font(fontName);
        }
    }
}
