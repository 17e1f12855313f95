/*
 * Checkable image view from CheckableImageView that also stores two resource ids, one for a
 * background and one for a source image. The constructors pass straight through to the base class.
 */
package com.rendalix.afspdf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rendalix.afspdf.view.CheckableImageView;

public class ToolButton extends CheckableImageView {
    /**
     * Both ids default to 0 and are only stored and returned; nothing in this class applies them
     * to the view.
     */
    private int resourceBg;
    private int resourceSrc;

    public ToolButton(Context context) {
        super(context);
    }
    public ToolButton(Context context,AttributeSet attrs) {
        super(context,attrs);
    }
    public ToolButton(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }


    public int getResourceBg(){
        return resourceBg;
    }


    public void setResourceBg(int resourceBg){
        this.resourceBg = resourceBg;
    }

    public int getResourceSrc() {
        return resourceSrc;
    }

    public void setResourceSrc(int resourceSrc) {
        this.resourceSrc = resourceSrc;
    }
}
