/*
 * An item callback whose add hook does nothing and whose remove hook calls onStart on the removed
 * listener.
 */
package unnamed;

class StartObserver implements ItemCallback {
    @Override
    public void onItemAdded(BaseListener menuThemeEntity) {
    }

    @Override
    public void onItemRemoved(BaseListener dialogX) {
        dialogX.onStart();
    }
}
