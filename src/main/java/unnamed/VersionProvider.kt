/*
 * Returns a new Version object with hardcoded numbers on each call.
 */
package unnamed

internal object VersionProvider {
  @JvmStatic
  fun getVersion(): Version {
    return Version(
      major = 1,
      minor = 9,
      patch = 21
    )
  }
}
