/*
 * Declares no members, so an instance can be told apart only by identity.
 */
package unnamed

internal class EmptyMarker
