/*
 * Declares a pair of hooks that attach an object of type D to a root ViewGroup and detach it
 * again.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewAttacher<D> {

    public abstract void attach(D dialogX, ViewGroup root);
 
    public abstract void detach(D dialogX, ViewGroup root);
}
