/*
 * Immutable value passed along when a link is tapped: the tap point and the link's target are
 * fixed at construction and only read through getters.
 */
package com.rendalix.pdf.model.link;

/**
 * A tap on a link of a page: where it was (view coordinates) and where the link goes.
 */
public class LinkTapEvent {
    private final float x;
    private final float y;
    private final String uri;

    public LinkTapEvent(float x, float y, String uri) {
        this.x = x;
        this.y = y;
        this.uri = uri;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getUri() {
        return uri;
    }
}
