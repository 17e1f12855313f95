/*
 * Abstract base whose subclasses return a Long value from now().
 */
package unnamed

abstract class Clock {
  abstract fun now(): Long
}
