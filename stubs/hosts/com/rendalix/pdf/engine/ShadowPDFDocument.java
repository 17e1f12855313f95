package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.document.PDFDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PDFDocument} (document fonts and security):
 * replaces its System.loadLibrary("pdfview") static initializer. None of its natives is reached by
 * the reading and page jobs, so they keep Robolectric's default (0 / null / no-op).
 */
@Implements(PDFDocument.class)
public class ShadowPDFDocument {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }
}
