package com.lanmenia.app.base.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.lanmenia.app.application.App;
import com.lanmenia.app.model.LoadingState;
import com.lanmenia.app.utils.Constants;
import com.lanmenia.app.utils.NetworkUtils;
import com.lanmenia.app.utils.functional_interface.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Pages come from loadData and are kept, in display order, in the backed list. The paged list is
 * built from the backed list first, so after notifyBackedDataChange the shown list is rebuilt
 * without loading again; further pages load when the user scrolls near the end. An empty page
 * means the end. All paging work runs on the main thread.
 */
public abstract class BasePaginatedRepository<T> extends BaseApiRepository {

    protected final MutableLiveData<Integer> needUpdateItemId = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> needReauthorize = new MutableLiveData<>();

    /**
     * Starts as COMPLETED (nothing loading), so a first load gives a second COMPLETED.
     */
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>(LoadingState.COMPLETED);
    private final MutableLiveData<Boolean> hasItems = new MutableLiveData<>(false);
    private final MutableLiveData<Long> noInternetConnectionErrorTime = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LiveData<PagedList<T>> data;
    private PageSource dataSource;
    private LinkedList<T> backedData = new LinkedList<>();
    private int nextPage;
    private boolean allLoaded;
    /**
     * Raised by refresh and clearing, so that results of older loads are dropped.
     */
    private int generation;
    private Runnable retry;

    public BasePaginatedRepository() {
        initData();
    }

    protected abstract void loadData(int page, int pageSize, CompleteListener<List<T>> completeListener);

    protected int getPageSize() {
        return Constants.DEFAULT_PAGE_SIZE;
    }

    protected int getPrefetchDistance() {
        return Constants.DEFAULT_PREFETCH_DISTANCE;
    }

    protected void initData() {
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(getPageSize())
                .setInitialLoadSizeHint(getPageSize())
                .setPrefetchDistance(getPrefetchDistance())
                .setEnablePlaceholders(false)
                .build();
        data = new LivePagedListBuilder<>(new DataSource.Factory<Integer, T>() {
            @NonNull
            @Override
            public DataSource<Integer, T> create() {
                dataSource = new PageSource();
                return dataSource;
            }
        }, config).setFetchExecutor(mainHandler::post).build();
    }

    public LiveData<PagedList<T>> getData() {
        return data;
    }

    public LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public LiveData<Boolean> getHasItems() {
        return hasItems;
    }

    public MutableLiveData<Integer> getNeedUpdateItemId() {
        return needUpdateItemId;
    }

    public LiveData<Boolean> getNeedReauthorize() {
        return needReauthorize;
    }

    public LiveData<Long> getNoInternetConnectionErrorTime() {
        return noInternetConnectionErrorTime;
    }

    protected LinkedList<T> getBackedDataList() {
        return backedData;
    }

    protected void updateBackedData(List<T> list) {
        backedData = new LinkedList<>(list);
    }

    /**
     * Rebuilds the shown list from the backed list.
     */
    protected void notifyBackedDataChange() {
        runOnMain(() -> {
            hasItems.setValue(!backedData.isEmpty());
            if (dataSource != null) {
                dataSource.invalidate();
            }
        });
    }

    /**
     * Drops everything loaded and loads again from the first page.
     */
    public void onRefresh() {
        generation++;
        backedData = new LinkedList<>();
        nextPage = 0;
        allLoaded = false;
        retry = null;
        loadingState.setValue(LoadingState.REFRESHING);
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    /**
     * Loads the page that failed last time again.
     */
    public void onRetry() {
        if (retry != null) {
            Runnable failedLoad = retry;
            retry = null;
            failedLoad.run();
        }
    }

    public void onViewModelCleared() {
        generation++;
        retry = null;
    }

    private void loadPage(PageSource source, int page, Consumer<List<T>> onLoaded) {
        int loadGeneration = generation;
        loadingState.setValue(LoadingState.LOADING);
        loadData(page, getPageSize(), new CompleteListener<List<T>>() {
            @Override
            public void onCompleted(List<T> list) {
                runOnMain(() -> {
                    if (loadGeneration != generation) {
                        return;
                    }
                    backedData.addAll(list);
                    nextPage = page + 1;
                    allLoaded = list.isEmpty();
                    hasItems.setValue(!backedData.isEmpty());
                    loadingState.setValue(LoadingState.COMPLETED);
                    // A list rebuilt while this page was loading lacks it, so it is rebuilt again.
                    if (source.isInvalid()) {
                        notifyBackedDataChange();
                    } else {
                        onLoaded.accept(list);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                runOnMain(() -> {
                    if (loadGeneration != generation) {
                        return;
                    }
                    retry = () -> loadPage(source, page, onLoaded);
                    if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
                        noInternetConnectionErrorTime.setValue(System.currentTimeMillis());
                    }
                    loadingState.setValue(LoadingState.FAILED);
                });
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Page keys are page numbers; a null next key ends the list.
     */
    private class PageSource extends PageKeyedDataSource<Integer, T> {

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
            boolean pageLoading = loadingState.getValue() == LoadingState.LOADING;
            if (!backedData.isEmpty() || pageLoading) {
                // A page still loading rebuilds the list when it arrives, so it is not requested again here.
                callback.onResult(new ArrayList<>(backedData), null, allLoaded || pageLoading ? null : nextPage);
            } else {
                loadPage(this, 0, list -> callback.onResult(list, null, list.isEmpty() ? null : 1));
            }
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
            int page = params.key;
            loadPage(this, page, list -> callback.onResult(list, list.isEmpty() ? null : page + 1));
        }
    }
}
