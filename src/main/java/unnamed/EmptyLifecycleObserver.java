/*
 * A Toggleable whose onStart, onStop and onDestroy callbacks each do nothing.
 */
package unnamed;

class EmptyLifecycleObserver implements Toggleable {
    public EmptyLifecycleObserver() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
