/*
 * Declares three fit choices for sizing pages against the view; the enum carries no data or
 * behaviour.
 */
package unnamed;

/**
 * Page fit policy: pages fill the view's width, its height, or fit inside it.
 */
public enum Orientation {
    WIDTH, HEIGHT, BOTH
}
