/*
 * Reports an attempt to get a fragment's target fragment, naming that fragment in the message.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetFragmentViolation(fragment: Fragment) :
    TargetUsageViolation(fragment, "Attempting to get target fragment from fragment $fragment")
