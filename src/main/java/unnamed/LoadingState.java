/*
 * LoadSir loading state whose view is the loading layout resource; LoadSir inflates it in place of
 * the list.
 */
package unnamed;

import com.kingja.loadsir.callback.Callback;
import com.rendalix.afspdf.R;

/** The loading state of a list (LoadSir): a spinning wheel in place of the list. */
public class LoadingState extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_layout_loading;
    }
}
