/*
 * Forwards a paginated repository's list, loading state, item flags and offline-error times to the
 * view, and passes refresh and retry calls back to it. An observer registered in the constructor
 * watches the repository's reauthorization flag and, on TRUE, signs the user out through
 * reAuthorize. onCleared removes that observer and tells the repository to drop the results of
 * loads that are still running.
 */
package com.lanmenia.app.base.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.lanmenia.app.base.repository.BasePaginatedRepository;
import com.lanmenia.app.model.LoadingState;

/**
 * Exposes a paginated repository to the view. When the repository reports that the session was
 * refused, the user is sent back to authorization.
 */
public abstract class BasePaginatedViewModel<VA extends IBaseViewAction, T> extends BaseViewModel<VA> {

    protected BasePaginatedRepository<T> repository;

    /**
     * Only TRUE acts; false and null are ignored.
     */
    private final Observer<Boolean> reAuthorizeObserver = needReauthorize -> {
        if (Boolean.TRUE.equals(needReauthorize)) {
            reAuthorize();
        }
    };

    public BasePaginatedViewModel(BasePaginatedRepository<T> repository) {
        this.repository = repository;
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it. Until then the repository holds this observer, which calls reAuthorize on
        // this view model.
        repository.getNeedReauthorize().observeForever(reAuthorizeObserver);
    }

    public LiveData<PagedList<T>> getData() {
        return repository.getData();
    }

    public LiveData<LoadingState> getLoadingState() {
        return repository.getLoadingState();
    }

    public LiveData<Boolean> getHasItems() {
        return repository.getHasItems();
    }

    public MutableLiveData<Integer> getNeedUpdateItemId() {
        return repository.getNeedUpdateItemId();
    }

    /**
     * Time in ms of the last failed load while offline.
     */
    public LiveData<Long> getNoInternetConnectionErrorTime() {
        return repository.getNoInternetConnectionErrorTime();
    }

    public void onRefresh() {
        repository.onRefresh();
    }

    public void onRetry() {
        repository.onRetry();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.getNeedReauthorize().removeObserver(reAuthorizeObserver);
        // Raising the repository's generation here makes pages that finish later be dropped, and
        // it clears any pending retry.
        repository.onViewModelCleared();
    }
}
