/*
 * Delivers an EditText's text to a callback only after typing pauses. Each watch call adds its own
 * listener, which reposts one shared Runnable on a main-thread Handler after every change, so only
 * the last change in a burst fires.
 */
package com.lanmenia.app.utils.view_utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextDebounce {

    private final EditText editText;
    /**
     * Bound to the main looper, so the callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private EditTextDebounce(EditText editText) {
        this.editText = editText;
    }

    public static EditTextDebounce create(EditText editText) {
        return new EditTextDebounce(editText);
    }

    /**
     * Each change restarts the delay; once the text has stayed the same for delayMillis, the
     * callback gets it on the main thread.
     */
    public void watch(DebounceCallback callback, int delayMillis) {
        // One Runnable instance per watch call, so removeCallbacks can cancel the pending post;
        // the text is read when it runs, not when the change happened.
        Runnable finished = () -> callback.onFinished(editText.getText().toString());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 500 ms and edits at 0, 200 and 400 ms, only one callback fires, at 900 ms.
                handler.removeCallbacks(finished);
                handler.postDelayed(finished, delayMillis);
            }
        });
    }

    public interface DebounceCallback {
        void onFinished(String text);
    }
}
