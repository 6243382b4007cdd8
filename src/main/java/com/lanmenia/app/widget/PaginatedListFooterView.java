package com.lanmenia.app.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.lanmenia.app.R;

/**
 * Blank space after the last data row, so that row can scroll clear of the views floating over
 * the bottom of the list.
 */
public class PaginatedListFooterView extends FrameLayout {

    public PaginatedListFooterView(Context context) {
        super(context);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.paginated_list_footer_height));
    }

    public void bind() {
        // the space has no content to bind
    }
}
