/*
 * Static wrappers that forward a key and a nullable Size or SizeF unchanged to the Bundle's own
 * putters.
 */
package unnamed

import android.os.Bundle
import android.util.Size
import android.util.SizeF

internal object BundleExtensions {
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: Size?) = bundle.putSize(key, size)

    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, size: SizeF?) = bundle.putSizeF(key, size)
}
