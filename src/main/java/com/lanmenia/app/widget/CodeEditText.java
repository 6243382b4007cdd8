/*
 * Draws the code itself and skips TextView's own text drawing. onDraw splits the content width
 * into CELLS equal cells, draws an underline in each, and centres the i-th character above the
 * i-th line. setCode turns null into empty text, so onDraw can always read a length.
 */
package com.lanmenia.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the typed SMS code in CELLS cells, one digit above each underline; a filled cell's line
 * takes the text colour, an empty one the hint colour. The typing happens in another, hidden field.
 */
public class CodeEditText extends AppCompatTextView {

    private static final int CELLS = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2 dp converted to pixels, for example 4 px at density 2. lineY also subtracts this width
        // so the line sits above the bottom padding.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCode(String code) {
        setText(code == null ? "" : code);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence code = getText();
        TextPaint textPaint = new TextPaint(getPaint());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Example: a 360 px content width gives 60 px cells. The 20% gap (12 px) is split 6 px on
        // each side, so each line is 48 px long.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) CELLS;
        float gap = cellWidth * 0.2f;
        float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        // Centres the glyph between the top padding and the line. ascent is negative, so
        // subtracting (descent + ascent) / 2 moves the baseline down by half the glyph height.
        float baseline = (getPaddingTop() + lineY) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < CELLS; i++) {
            float left = getPaddingLeft() + i * cellWidth + gap / 2;
            float right = left + cellWidth - gap;
            // Only the first CELLS characters are drawn; any beyond that are not shown.
            boolean filled = i < code.length();
            linePaint.setColor(filled ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(left, lineY, right, lineY, linePaint);
            if (filled) {
                canvas.drawText(code, i, i + 1, (left + right) / 2, baseline, textPaint);
            }
        }
    }
}
