/*
 * Adapts the SwipeRefreshLayout refresh callback to one shared Listener, passing along the source
 * id fixed at construction so a single receiver can tell several refresh sources apart.
 */
package com.lanmenia.app.generated.callback;

public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    public static interface Listener {
        void _internalCallbackOnRefresh(int sourceId );
    }
}
