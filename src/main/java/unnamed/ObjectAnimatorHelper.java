/*
 * Builds an ObjectAnimator that moves a PointF property along a Path.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

class ObjectAnimatorHelper {

    static <T> ObjectAnimator createPathAnimator(
            T target, Property<T, PointF> property, Path path) {
        // With a null converter, each point on the path is passed straight to the property setter.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
