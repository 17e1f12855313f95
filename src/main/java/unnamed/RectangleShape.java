/*
 * Immutable model of a rectangle shape that holds its name, animatable position and size, and
 * reversed and hidden flags. toContent turns it into a RectangleContent that draws it for a layer.
 * Every field is final and set once in the constructor, and each getter returns the stored value.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements ContentModel {
    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatablePointValue size;
    private final boolean reversed;

    private final boolean hidden;

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size,
                          boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public Shape toContent(com.airbnb.lottie.n drawable, Layer layer) {
        // Passes this model itself, so the content reads position, size and flags through the
        // getters.
        return new RectangleContent(drawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatablePointValue getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }
}
