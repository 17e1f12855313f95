/*
 * Callback that receives a fragment and an integer request code.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener {
    void onFragmentResult(Fragment fragment, int requestCode);
}
