/*
 * Helpers that switch one or many views between VISIBLE and GONE and set alpha on several views at
 * once; each varargs visibility helper calls the single-view setVisible for each view.
 */
package com.lanmenia.app.utils;

import android.view.View;

public final class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space instead of only turning
        // invisible.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisible(boolean visible, View... views) {
        for (View view : views) {
            setVisible(view, visible);
        }
    }

    public static void show(View... views) {
        for (View view : views) {
            setVisible(view, true);
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            setVisible(view, false);
        }
    }

    public static void setAlpha(float alpha, View... views) {
        for (View view : views) {
            view.setAlpha(alpha);
        }
    }

}
