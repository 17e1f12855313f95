/*
 * One method, given the exception that stopped the load.
 */
package unnamed;

/**
 * Told when the document could not be loaded.
 */
public interface PdfEventListener {
    void onLoadError(Exception e);
}
