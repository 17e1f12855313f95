/*
 * One method, given kind, title, index, and annot and type as longs.
 */
package unnamed;

/**
 * Told to show the menu of an annotation.
 */
public interface PdfSearchListener {
    void onAnnotationMenu(AnnotationType annotationType, String title, int index, long annot, long type);
}
