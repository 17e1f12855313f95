/*
 * Draws the paths of the PathSource shapes that follow it as one filled path. Color and opacity
 * come from keyframe animations; an optional color filter, blur and drop shadow come from the
 * layer or from callbacks. The constructor creates animations from the ShapeFill and the layer's
 * effects, registers itself as their update listener and adds them to the layer, so any value
 * change invalidates the LottieDrawable. addValueCallback overrides properties by key. draw builds
 * the paint from current values and fills the path rebuilt under the parent matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements DrawingContent, ListTransform.Listener, KeyPathElement {
    private final Path path = new Path();
    /**
     * Reused on every draw; its color, color filter, mask filter and shadow are overwritten from
     * current animation values.
     */
    private final Paint paint = new AlphaPaint(1);
    /**
     * Filled by setContents with the PathSource shapes, whose paths are all combined into one
     * fill.
     */
    private final List<PathSource> contents = new ArrayList<>();
    private final BaseLayer layer;
    private final String name;
    private final boolean hidden;
    private final LottieDrawable lottieDrawable;
    private final ListTransform<Integer, Integer> colorAnimation;
    private final ListTransform<Integer, Integer> opacityAnimation;
    private ListTransform<ColorFilter, ColorFilter> colorFilterAnimation;
    private ListTransform<Float, Float> blurAnimation;
    private DropShadowAnimation dropShadow;
    /**
     * The radius most recently turned into a mask filter. draw asks the layer for a new filter
     * only when the radius differs from this value.
     */
    float lastBlurRadius;
    public FillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;

        // Blur and drop shadow come from the layer's effects and are set up even when the fill
        // itself has no color or opacity.
        if (layer.getBlurEffect() != null) {
            blurAnimation = layer.getBlurEffect().getBlurriness().createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }

        if (layer.getDropShadowEffect() != null) {
            dropShadow = new DropShadowAnimation(this, layer, layer.getDropShadowEffect());
        }

        // Without a color or an opacity, both animations stay null and the fill type is not
        // applied. draw then returns without painting anything.
        if (fill.getColor() == null || fill.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.getFillType());

        colorAnimation = fill.getColor().createAnimation();
        // Registering as listener makes each value change reach onValueChanged. Adding the
        // animation to the layer places it among the layer's animations.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Shape> contentsBefore, List<Shape> contentsAfter) {
        // Only contentsAfter is read, and each call appends to contents without clearing it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Shape content = contentsAfter.get(i);
            // Only path contents are drawn by this fill.
            if (content instanceof PathSource) {
                contents.add((PathSource) content);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The path is shared with draw, so it is reset and rebuilt here from every content path
        // transformed by parentMatrix.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Pad the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // Keys are matched by reference against the PropertyKeys constants. A color filter
        // callback replaces any earlier filter animation on the layer, and a null callback drops
        // it.
        if (property == PropertyKeys.COLOR) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == PropertyKeys.OPACITY) {
            opacityAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == PropertyKeys.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == PropertyKeys.BLUR_RADIUS) {
            // An existing blur animation takes the callback as an override. Otherwise a
            // CallbackAnimation is created, registered and added, so blur works on layers without
            // a blur effect.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((ValueCallback<Float>) callback);
            } else {
                blurAnimation = new CallbackAnimation(callback);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        } else if (property == PropertyKeys.DROP_SHADOW_COLOR && dropShadow != null) {
            dropShadow.setColorCallback((ValueCallback) callback);
        } else if (property == PropertyKeys.DROP_SHADOW_OPACITY && dropShadow != null) {
            dropShadow.setOpacityCallback((ValueCallback) callback);
        } else if (property == PropertyKeys.DROP_SHADOW_DIRECTION && dropShadow != null) {
            dropShadow.setDirectionCallback((ValueCallback) callback);
        } else if (property == PropertyKeys.DROP_SHADOW_DISTANCE && dropShadow != null) {
            dropShadow.setDistanceCallback((ValueCallback) callback);
        } else if (property == PropertyKeys.DROP_SHADOW_RADIUS && dropShadow != null) {
            dropShadow.setRadiusCallback((ValueCallback) callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden || colorAnimation == null || opacityAnimation == null) {
            return;
        }

        Tracer.beginSection("FillContent#draw");
        int color =
                ((IntegerKeyframeAnimation) colorAnimation).getCurrentValue();
        // Opacity is a percentage combined with the parent alpha. For example, parentAlpha 255 and
        // opacity 50 give 127.5, truncated to 127. The clamped alpha replaces the top byte of the
        // animated color, discarding the color's own alpha.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        paint.setColor((MathUtils.clamp(alpha, 0, 255) << 24) | (color & 0xFFFFFF));

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A radius of 0 removes any mask filter. lastBlurRadius is updated in every case, so a
            // repeated radius keeps the existing filter.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                // Only set a new MaskFilter if the radius changed.
                paint.setMaskFilter(layer.getBlurMaskFilter(blurRadius));
            }
            lastBlurRadius = blurRadius;
        }

        if (dropShadow != null) {
            dropShadow.applyTo(paint);
        }

        // Rebuilt on every draw because getBounds reuses the same path and parentMatrix can differ
        // between calls.
        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        canvas.drawPath(path, paint);

        Tracer.endSection("FillContent#draw");
    }

}
