/*
 * Builds its progress bar, error text and retry button in code, stacked and centred. bind shows
 * only the views that match a LoadingState. The retry button forwards to whatever listener is set
 * when it is clicked.
 */
package com.lanmenia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmenia.app.R;
import com.lanmenia.app.model.LoadingState;
import com.lanmenia.app.utils.ViewUtils;

/**
 * The last row of a paged list: a progress bar while a page loads, an error text and a retry
 * button when it failed, nothing otherwise.
 */
public class PaginatedListLoadingStateView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView errorText;
    private final Button retryButton;
    private OnRetryListener onRetryListener;

    public PaginatedListLoadingStateView(Context context) {
        this(context, null);
    }

    public PaginatedListLoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.paginated_list_loading_padding);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText(R.string.paginated_list_retry);
        // The listener is read at click time, so setOnRetryListener can come after construction or
        // be replaced later. When it is null the click does nothing.
        retryButton.setOnClickListener(v -> {
            if (onRetryListener != null) {
                onRetryListener.onRetry();
            }
        });
        addView(progressBar);
        addView(errorText);
        addView(retryButton);
        // A null state is neither LOADING nor FAILED, so all three views start hidden. The
        // resource id 0 is never read because the text is set only on failure.
        bind(null, 0);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void bind(LoadingState loadingState, int errorTextResId) {
        boolean failed = loadingState == LoadingState.FAILED;
        ViewUtils.setVisible(progressBar, loadingState == LoadingState.LOADING);
        ViewUtils.setVisible(failed, errorText, retryButton);
        if (failed) {
            // errorTextResId must be a real string resource whenever the state is FAILED. Other
            // states keep the previous, now hidden, text.
            errorText.setText(errorTextResId);
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
