/* Stand-in for the alphabet index fast-scroll RecyclerView library (not served): a RecyclerView with a small index bar. */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the adapter's sections (SectionIndexer.getSections) as a column of letters along the right
 * edge; touching or dragging over a letter scrolls its section's first row to the top.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private Object[] sections = new Object[0];
    private boolean indexing;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The bar width, letter size and gray color are fixed here, and the index attributes in
        // attrs are never read, unlike the library, whose index bar size, colors and text size can
        // be set through its own XML attributes.
        barWidth = 24 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
    }

    private float letterHeight() {
        return Math.min((getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(sections.length, 1),
                paint.getTextSize() * 1.5f);
    }

    private float barTop() {
        return (getHeight() - letterHeight() * sections.length) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        updateSections();
        float height = letterHeight();
        float x = getWidth() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            float y = barTop() + height * i + (height - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), x, y, paint);
        }
    }

    private void updateSections() {
        sections = getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : new Object[0];
    }

    private boolean inBar(MotionEvent e) {
        updateSections();
        return sections.length > 0 && e.getX() >= getWidth() - barWidth
                && e.getY() >= barTop() && e.getY() < barTop() + letterHeight() * sections.length;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getActionMasked() == MotionEvent.ACTION_DOWN && inBar(e)) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            indexing = inBar(e);
        }
        if (!indexing) {
            return super.onTouchEvent(e);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            indexing = false;
        }
        int section = (int) ((e.getY() - barTop()) / letterHeight());
        scrollToSection(Math.max(0, Math.min(sections.length - 1, section)));
        return true;
    }

    private void scrollToSection(int section) {
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
