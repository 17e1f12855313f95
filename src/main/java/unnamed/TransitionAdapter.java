package unnamed;

/**
 * No-op callbacks, so subclasses override only the events they need.
 */
public class TransitionAdapter implements ViewTransition.TransitionListener {
    @Override
    public void onTransitionStart(ViewTransition transition) {
    }

    @Override
    public void onTransitionResume(ViewTransition transition) {
    }

    @Override
    public void onTransitionPause(ViewTransition transition) {
    }

    @Override
    public void onTransitionCancel(ViewTransition transition) {
    }
}
