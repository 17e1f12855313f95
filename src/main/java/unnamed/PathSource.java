package unnamed;

import android.graphics.Path;

/**
 * Provides access to the shape's outline as a Path.
 */
interface PathSource extends Shape {

    /**
     * Returns the outline of this shape.
     */
    Path getPath();
}
