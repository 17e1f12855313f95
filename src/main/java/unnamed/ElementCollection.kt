/*
 * A marker type for a read-only Collection of Element that adds no members.
 */
package unnamed

interface ElementCollection : Collection<Element>
