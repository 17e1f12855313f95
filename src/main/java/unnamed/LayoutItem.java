package unnamed;

public class LayoutItem implements ItemLayoutProvider {


    public NativeDocument.Handle holder;

    public LayoutItem(NativeDocument.Handle holder) {
        this.holder = holder;
    }

    @Override
    public int getLayoutId() {
        // A fixed layout resource id that does not depend on the holder.
        return 2131427502;
    }

    public NativeDocument.Handle getHolder() {
        return holder;
    }
}
