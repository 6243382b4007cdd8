package com.lanmenia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * With a click listener set, touches go to this frame, not its children (e.g. a read-only field
 * that opens a picker). It consumes touches itself, so they don't reach views beneath it.
 */
public class ClickableFrameLayout extends FrameLayout {

    public ClickableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
