package com.rendalix.pdf.engine;

import com.rendalix.pdf.core.pagegraph.PageGraph;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native engine libpdfview behind {@link PageGraph} (paragraph text editing):
 * replaces its System.loadLibrary("pdfview") static initializer. None of its natives is reached by
 * the reading and page jobs, so they keep Robolectric's default (0 / null / no-op).
 */
@Implements(PageGraph.class)
public class ShadowPageGraph {

    @Implementation
    protected static void __staticInitializer__() {
        // replaces System.loadLibrary("pdfview")
    }
}
