/*
 * none means no tool; AnnotationHandler also treats every tool as none outside Anno mode.
 */
package unnamed;

/**
 * Annotation tool or kind chosen in the viewer.
 */
public enum AnnotationType {
    none, text, note, pencil, markerPen, Highlight, areaHighlight, underline, strikeout, eraser
}
