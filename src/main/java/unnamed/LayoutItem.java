/*
 * Binds one NativeDocument.Handle to a single fixed item layout, R.layout.item_annotation.
 */
package unnamed;

import com.rendalix.afspdf.R;

public class LayoutItem implements ItemLayoutProvider {


    /**
     * Public, so callers can read or replace it directly as well as through getHolder.
     */
    public NativeDocument.Handle holder;

    public LayoutItem(NativeDocument.Handle holder) {
        this.holder = holder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_annotation;
    }

    public NativeDocument.Handle getHolder() {
        return holder;
    }
}
