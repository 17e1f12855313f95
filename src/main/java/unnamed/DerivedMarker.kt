/*
 * Declares a marker type that adds nothing beyond BaseMarker.
 */
package unnamed

interface DerivedMarker : BaseMarker
