/*
 * Static entry point that forwards addSuppressed to ThrowableUtilsBase.addSuppressed.
 */
package unnamed

class ThrowableUtils : ThrowableUtilsBase() {
  companion object {
    @JvmStatic
    fun addSuppressed(e: Throwable, other: Throwable) {
      ThrowableUtilsBase.addSuppressed(e, other)
    }
  }
}
