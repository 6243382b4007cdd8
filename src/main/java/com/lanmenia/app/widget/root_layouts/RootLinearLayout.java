/*
 * Linear layout with the same fraction-based position accessors as the frame variant: setters
 * scale a fraction by the current size into a translation, getters divide position by size.
 */
package com.lanmenia.app.widget.root_layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RootLinearLayout extends LinearLayout {

    public RootLinearLayout(Context context) {
        super(context);
    }

    public RootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getXFraction()
    {
        return this.getWidth() == 0 ? 0 : this.getX() / (float)this.getWidth();
    }

    public void setXFraction(float xFraction)
    {
        final int width = getWidth();
        // Width 0 (not yet measured) shifts the view 9999 px left instead of scaling.
        setTranslationX(width > 0 ? (xFraction * width) : -9999);
    }

    public float getYFraction()
    {
        // Uses getY(), top edge plus translation; zero height returns 0.
        return this.getHeight() == 0 ? 0 : this.getY() / (float)this.getHeight();
    }

    public void setYFraction(float yFraction)
    {
        final int height = getHeight();
        setTranslationY(height > 0 ? (yFraction * height) : -9999);
    }
}
