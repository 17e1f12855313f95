/*
 * Reports an attempt to set retain instance on a fragment, naming the fragment through its string
 * form in the message.
 */
package unnamed

import androidx.fragment.app.Fragment

public final class RetainInstanceException2(fragment: Fragment) : FragmentExceptionBase(fragment, "Attempting to set retain instance for fragment " + fragment) {
}
