/*
 * Mutable holder for three shared annotation style values: color as an int, and stroke width and
 * opacity as floats. No range is checked, so each setter stores whatever it is given, and toString
 * prints all three values.
 */
package com.rendalix.pdf.model.annotate;

public class AnnotateCommonInfo {
    private int color;
    private float width;
    private float opacity;

    public AnnotateCommonInfo(int color, float width, float opacity) {
        this.color = color;
        this.width = width;
        this.opacity = opacity;
    }

    public int getColor() {
        return color;
    }

    public float getOpacity() {
        return opacity;
    }

    public float getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "AnnotateCommonInfo{" +
                "color=" + color +
                ", width=" + width +
                ", opacity=" + opacity +
                '}';
    }
}
