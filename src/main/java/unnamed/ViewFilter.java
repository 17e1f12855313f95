package unnamed;

import android.view.View;

/**
 * A filter that accepts or rejects views.
 */
public interface ViewFilter {
    /**
     * Returns true if this filter accepts the given view.
     */
    boolean accepts(View view);

    /**
     * Returns true if this filter rejects the given view.
     */
    boolean rejects(View view);
}
