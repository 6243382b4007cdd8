/*
 * getSize reports the drawable's right bound as the span width and rewrites the line metrics
 * around the text's centre. draw then moves the canvas to that same centre before drawing, so the
 * measured and drawn positions agree.
 */
package co.kovar.lanmenia;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span centred vertically on the text line (ImageSpan sits on the baseline); the line
 * grows to fit a taller image.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Ascent is negative and descent positive, so their mean is the text centre relative
            // to the baseline; for example, ascent -20 and descent 6 give -7.
            int centerY = (fontMetrics.ascent + fontMetrics.descent) / 2;
            // With a 30 px tall image, ascent and top become -7-15 = -22, and descent and bottom
            // become -7+15 = 8.
            fm.ascent = fm.top = centerY - bounds.height() / 2;
            fm.descent = fm.bottom = centerY + bounds.height() / 2;
        }
        // The width comes from the bounds, so the drawable's bounds must be set before the span is
        // measured.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        canvas.save();
        // y is the baseline; adding the text centre offset and subtracting half the image height
        // puts the image's top where getSize placed it.
        canvas.translate(x, y + (fontMetrics.ascent + fontMetrics.descent) / 2 - drawable.getBounds().height() / 2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
