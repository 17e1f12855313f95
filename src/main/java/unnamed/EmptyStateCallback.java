/*
 * LoadSir inflates the layout id returned by onCreateView when a list switches to this empty
 * state.
 */
package unnamed;

import com.kingja.loadsir.callback.Callback;
import com.rendalix.afspdf.R;

/** The empty state of a list (LoadSir): an image and a line of text, filled by the screen. */
public class EmptyStateCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_empty;
    }
}
