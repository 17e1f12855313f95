/*
 * ViewModel holding a mutable map of registry entries keyed by string.
 */
package unnamed

import androidx.lifecycle.ViewModel

class RouteRegistryViewModel : ViewModel() {
    val entries: MutableMap<String, RegistryEntry> = mutableMapOf()
}
