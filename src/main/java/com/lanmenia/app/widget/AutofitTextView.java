/*
 * On each measure pass that has a known width, lays the text out with a copy of the paint. It
 * tries the XML size first and shrinks by 1 px per step until the line count fits or the 8 sp
 * floor is reached, then applies that size before the normal measure runs. Each text change
 * requests a new layout, so the fit runs again.
 */
package com.lanmenia.app.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shrinks its text from the size set in XML until it fits the width in android:maxLines lines
 * (no shrinking without maxLines).
 */
public class AutofitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8;

    private final float maxTextSize;
    private final float minTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here because fit itself calls setTextSize. Without this stored value, every
        // pass would start from the last shrunk size and could never grow back.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compound padding covers both padding and drawables, so this is the width the text is
        // actually laid out in.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // With UNSPECIFIED there is no width to fit into, so the current size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            fit(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    private void fit(int width) {
        int maxLines = getMaxLines();
        // No line limit (-1 or Integer.MAX_VALUE) leaves nothing to fit against, and the size
        // stays unchanged.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            Layout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() <= maxLines) {
                break;
            }
            // Example with a 20 px start and a 16 px floor (8 sp at density 2): the loop tries 20,
            // 19, 18 and 17. It stops at 16 without laying out, so at the floor the text may still
            // take more lines than allowed.
            size = Math.max(minTextSize, size - 1);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
