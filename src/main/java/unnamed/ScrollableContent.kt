/*
 * Marker interface extending ContentElement without adding members of its own.
 */
package unnamed

interface ScrollableContent : ContentElement
