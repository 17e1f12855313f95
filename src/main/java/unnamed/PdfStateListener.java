/*
 * Each of the four callbacks receives the annotation's type and handle as longs.
 */
package unnamed;

/**
 * Told of annotation changes: added, deleted, undone and redone.
 */
public interface PdfStateListener {
    void onAnnotationAdd(long annotType, long annotHandle);

    void onAnnotationDelete(long annotType, long annotHandle);

    void onAnnotationUndo(long annotType, long annotHandle);

    void onAnnotationRedo(long annotType, long annotHandle);
}
