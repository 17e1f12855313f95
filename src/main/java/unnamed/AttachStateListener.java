/*
 * Abstract base for reacting to a view being attached or detached.
 */
package unnamed;

import android.view.View;

abstract class AttachStateListener implements View.OnAttachStateChangeListener {
}
