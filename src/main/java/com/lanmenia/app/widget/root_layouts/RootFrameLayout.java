/*
 * Frame layout that exposes its position as fractions of its own width and height. Each setter
 * turns a fraction into a pixel translation, and each getter divides the current position by the
 * size.
 */
package com.lanmenia.app.widget.root_layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RootFrameLayout extends FrameLayout {

    float xFraction = 0;
    float yFraction = 0;

    public RootFrameLayout(Context context) {
        super(context);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getXFraction()
    {
        // getX() is the left edge plus translation; a zero width returns 0 rather than dividing.
        return this.getWidth() == 0 ? 0 : this.getX() / (float)this.getWidth();
    }

    public void setXFraction(float xFraction)
    {
        final int width = getWidth();
        // E.g. width 400, fraction 0.5 gives 200 px; before layout the width is 0, so -9999 px is
        // used instead.
        setTranslationX(width > 0 ? (xFraction * width) : -9999);
    }

    public float getYFraction()
    {
        return this.getHeight() == 0 ? 0 : this.getY() / (float)this.getHeight();
    }

    public void setYFraction(float yFraction)
    {
        final int height = getHeight();
        setTranslationY(height > 0 ? (yFraction * height) : -9999);
    }
}
