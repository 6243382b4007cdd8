/*
 * Helpers that wire LiveData to a lifecycle owner with null filtering, and build a paged LiveData
 * list from a supplier of data sources.
 */
package com.lanmenia.app.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Supplier;

public final class LiveDataUtils {

    private LiveDataUtils() {
    }

    //the consumer is only called for non-null values
    public static <T> void observeNonNull(LifecycleOwner owner, LiveData<T> livedata,
                                          Consumer<T> consumer) {
        livedata.observe(owner, t -> {
            if (t != null) {
                consumer.accept(t);
            }
        });
    }

    /**
     * currentEmojiPage serves as both the page size and the first load hint, and
     * numberOfVisibleRows as the prefetch distance, which paging counts in items. For example, 40
     * and 5 load 40 items first, then the next 40 once the list is read to within 5 items of its
     * end. Placeholders are off, so the list holds only loaded items and grows as pages arrive.
     */
    public static <T> LiveData<PagedList<T>> createLivePagedList(final Supplier<DataSource<Integer, T>> dataSourceCreator,
                                                                 int currentEmojiPage, int numberOfVisibleRows) {

        final DataSource.Factory<Integer, T> dataSourceFactory = new DataSource.Factory<Integer, T>() {
            @Override
            public DataSource<Integer, T> create() {
                // The paging library gets whatever the supplier returns each time it needs a new
                // data source, such as after invalidation.
                return dataSourceCreator.get();
            }
        };

        final PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder()).setInitialLoadSizeHint(currentEmojiPage)
                        .setPageSize(currentEmojiPage).setPrefetchDistance(numberOfVisibleRows)
                        .setEnablePlaceholders(false).build();

        return new LivePagedListBuilder<Integer, T>(dataSourceFactory, pagedListConfig).build();

    }
}
