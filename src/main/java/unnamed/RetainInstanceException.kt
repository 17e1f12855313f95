/*
 * Usage error whose message names the fragment whose retain instance was requested.
 */
package unnamed

import androidx.fragment.app.Fragment

internal class RetainInstanceException(fragment: Fragment) : FragmentUsageException(fragment,
        "Attempting to get retain instance for fragment $fragment"
    )
