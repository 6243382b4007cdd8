/*
 * Static helpers for dp and pixel conversion, screen height, the soft keyboard, the network check
 * and the upper-case locale language code.
 */
package com.lanmenia.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

public class DeviceUtils {

    public static float dpToPixels(float dp, Context context) {
        // Scales by display density: at density 2.0, 16 dp becomes 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight() {
        // System resources give the whole display's metrics, independent of any context.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A null view (e.g. a fragment without its view yet) is ignored.
     */
    public static void closeKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the hide request to the window holding the view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboardForced(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so a keyboard that is already showing may be hidden instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean checkNetworkConnection(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Upper case ("EN", "RU"), the form LocaleItems matches against.
     */
    public static String getLocaleLang(Context context) {
        // For example "en" becomes "EN"; Locale.ENGLISH keeps the case mapping the same whatever
        // the device locale.
        return context.getResources().getConfiguration().locale.getLanguage().toUpperCase(Locale.ENGLISH);
    }
}
