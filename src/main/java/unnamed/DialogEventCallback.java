/*
 * Acts as both a dialog lifecycle callback and a lifecycle owner. Its registry moves to CREATED
 * when the dialog is shown and to DESTROYED when it is dismissed, so observers registered on
 * getLifecycle() follow the dialog.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.kongzue.dialogx.interfaces.BaseDialog;

public abstract class DialogEventCallback<T extends BaseDialog> implements LifecycleHolder {

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * The state check skips redundant transitions. Any exception thrown by the state change is
     * swallowed here and in onShow, so callers never see it.
     */
    public void onDismiss(T dialogX) {
        try {
            if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            }
        } catch (Exception ignored) {}
    }

    public void onShow(T dialogX) {
        try {
            if (lifecycleRegistry.getCurrentState() != Lifecycle.State.CREATED) {
                lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
