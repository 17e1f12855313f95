/*
 * Two-valued policy constant: ALWAYS or LAST.
 */
package unnamed;

public enum LoadPolicy {
    ALWAYS,
    LAST
}
