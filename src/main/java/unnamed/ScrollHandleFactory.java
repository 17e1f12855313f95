/*
 * Builds a Toggleable from a Context and wires in the given toggle listener.
 */
package unnamed;

import android.content.Context;

public interface ScrollHandleFactory{
    Toggleable create (Context context, Toggleable.OnToggleListener listener);
}
