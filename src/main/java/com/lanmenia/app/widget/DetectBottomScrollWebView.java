/*
 * After every scroll change, checks whether the visible bottom edge has reached the end of the
 * page and calls the listener if one is set. It fires on each scroll event while at the bottom,
 * not just once.
 */
package com.lanmenia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Tells its listener each time the page is scrolled to its bottom.
 */
public class DetectBottomScrollWebView extends WebView {

    private OnDetectScrollBottomListener detectScrollBottomListener;

    public DetectBottomScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetectScrollBottomListener(OnDetectScrollBottomListener detectScrollBottomListener) {
        this.detectScrollBottomListener = detectScrollBottomListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is in CSS pixels, so it is scaled by density to match the scroll offset
        // in view pixels; for example, 1000 at density 2 gives 2000. The 1 px slack absorbs
        // rounding.
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        if (detectScrollBottomListener != null && t + getHeight() >= contentHeight - 1) {
            detectScrollBottomListener.onScrollBottom();
        }
    }

    public interface OnDetectScrollBottomListener {
        void onScrollBottom();
    }
}
