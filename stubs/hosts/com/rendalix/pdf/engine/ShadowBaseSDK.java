package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.base.BaseSDK;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link BaseSDK} (fonts and the text structure analyser):
 * replaces its System.loadLibrary("pdfview") static initializer. None of its natives is reached by
 * the reading and page jobs, so they keep Robolectric's default (0 / null / no-op).
 */
@Implements(BaseSDK.class)
public class ShadowBaseSDK {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }
}
