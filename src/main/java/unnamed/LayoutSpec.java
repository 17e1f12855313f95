/*
 * Gives an annotation menu entry its icon as a drawable resource id.
 */
package unnamed;

/**
 * What an annotation-menu entry (ViewConfigHolder) shows: AnnotationMenuAdapter sets its icon.
 */
public interface LayoutSpec {
    int iconResId();
}
