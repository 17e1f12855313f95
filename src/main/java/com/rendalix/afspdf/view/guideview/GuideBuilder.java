/*
 * Collects a Guide's settings. createGuide hands the builder itself to the Guide, which reads
 * these package-private fields each time show runs, so setter calls made later still change the
 * next show.
 */
package com.rendalix.afspdf.view.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a Guide: the view it points at, how dark the mask is (0-255), the shape of the hole
 * (0 rectangle, 1 circle), the animations, the views shown with it and who hears it come and go.
 */
public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    /**
     * A colour alpha: 0 is clear and 255 is fully black. It is 150 unless set.
     */
    int alpha = 150;
    /**
     * Only 1 gives a circular hole; every other value, 0 by default, gives a rectangle.
     */
    int highTargetGraphStyle;
    int enterAnimationId;
    int exitAnimationId;
    /**
     * Told when the guide has been added and when it has been removed; may stay null.
     */
    OnVisibilityChangedListener listener;
    /**
     * Components are placed in the order added, and later ones are drawn above earlier ones.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.highTargetGraphStyle = style;
        return this;
    }

    public GuideBuilder setEnterAnimationId(int id) {
        this.enterAnimationId = id;
        return this;
    }

    public GuideBuilder setExitAnimationId(int id) {
        this.exitAnimationId = id;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
