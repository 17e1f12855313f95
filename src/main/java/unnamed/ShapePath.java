/*
 * Immutable model of a named shape path that holds an index, animatable path data and a hidden
 * flag. toContent turns it into ShapePathContent, which draws it for a layer.
 */
package unnamed;

public class ShapePath implements ContentModel {
    private final String name;
    private final int index;
    private final AnimatableShapeValue shapePathData;
    private final boolean hidden;

    public ShapePath(String name, int index, AnimatableShapeValue shapePathData, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePathData = shapePathData;
        this.hidden = hidden;
    }

    @Override
    public Shape toContent(com.airbnb.lottie.n drawable, Layer layer) {
        // Passes this model itself, so the content reads the path data through its getter.
        return new ShapePathContent(drawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public AnimatableShapeValue getShapePathData() {
        return shapePathData;
    }

    @Override
    public String toString() {
        // Only the name and index are printed; the path data and the hidden flag are left out.
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    public boolean isHidden() {
        return hidden;
    }
}
