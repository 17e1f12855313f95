/*
 * Abstract base combining ErrorHandler behaviour with the ComponentContract interface.
 */
package unnamed

abstract class BaseComponent : ErrorHandler(), ComponentContract
