/*
 * Open class with no members, usable only as a base type.
 */
package unnamed

internal open class MapBuilderBase
