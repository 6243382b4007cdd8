/*
 * Static helpers for Material text-input fields. One ties a field's text size and colour to
 * whether it is empty, one clears the layout's error as the user types, and one shows an error
 * from a string resource. The first two add a new TextWatcher on every call, so calling either
 * twice on one field runs its work twice per edit.
 */
package com.lanmenia.app.utils.view_utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmenia.app.R;

public class TextViewUtils {

    /**
     * An empty field uses the hint size and colour, a filled one the input size and colour; applied
     * now and on every change.
     */
    public static void setupDefaultFontSize(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        textInputLayout.setTypeface(ResourcesCompat.getFont(textInputLayout.getContext(), R.font.poppins_regular));
        // The style is applied once up front because the watcher fires only on later edits.
        // Without this, text already in the field would keep whatever style it had.
        updateFontSize(textInputEditText, textInputEditText.getText());
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the new text. Deleting the last character (length 0)
                // therefore switches the field back to the hint size and colour.
                updateFontSize(textInputEditText, s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private static void updateFontSize(TextInputEditText editText, CharSequence text) {
        Context context = editText.getContext();
        boolean empty = text == null || text.length() == 0;
        // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX. Passing sp instead
        // would scale the value a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                empty ? R.dimen.authorization_edit_text_size_hint : R.dimen.authorization_edit_text_size));
        editText.setTextColor(ContextCompat.getColor(context, empty ? R.color.authorization_hint_text : R.color.chocolate_brown));
    }

    /**
     * Typing into the field clears the error shown on its layout.
     */
    public static void listenErrorWatcher(TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change clears the error, including text set from code, because TextWatcher
                // fires for setText as well.
                textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void showError(TextInputLayout textInputLayout, @StringRes int errorResId) {
        textInputLayout.setError(textInputLayout.getContext().getString(errorResId));
    }
}
