/*
 * Builds animation interpolators from Bézier control points or a Path. The public methods delegate
 * to a nested helper, which wraps each input in a platform PathInterpolator.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {

    public static Interpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return PathInterpolators.cubicBezier(x1, y1, x2, y2);
    }

    public static Interpolator pathBezier(Path path) {
        return PathInterpolators.fromPath(path);
    }

    static class PathInterpolators {

        static PathInterpolator quadBezier(float x, float y) {
            return new PathInterpolator(x, y);
        }

        /**
         * The two control points shape a curve that runs from (0,0) to (1,1).
         */
        static PathInterpolator cubicBezier(float x1, float y1, float x2, float y2) {
            return new PathInterpolator(x1, y1, x2, y2);
        }

        /**
         * PathInterpolator rejects a path that does not start at (0,0) and end at (1,1).
         */
        static PathInterpolator fromPath(Path path) {
            return new PathInterpolator(path);
        }
    }
}
