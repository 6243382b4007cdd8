/*
 * Loads the current user's blocked list through the cloud functions repository and lets the screen
 * block or unblock users, reporting progress through LiveData. getBlockedUsers and onRefresh both
 * send their result to onBlockedUsersLoaded. That method hands the list to an externally set
 * BlockedUsersLoadedListener, which must be assigned before the response arrives or the list is
 * dropped. Block and unblock calls post the adapter position on success and record the new status
 * per user id in a map that callers can read afterwards. Server errors from every request go to
 * handleServerError.
 */
package com.lanmenia.app.screen.profile.fragments.blocked;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.LoadingState;
import com.lanmenia.app.screen.profile.fragments.blocked.adapter.BlockedUserItem;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.model.BlockedUserModel;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BlockedUsersViewModel extends BaseViewModel<IBaseViewAction> {
    /**
     * Posted from onBlockedUsersLoaded: true only when a listener is set and the loaded list is
     * non-empty.
     */
    public MutableLiveData<Boolean> hasItems = new MutableLiveData<>();
    public MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();

    /**
     * Each carries the adapter position passed into the click handler, posted only after the
     * server call succeeds, so the screen can update that row.
     */
    public MutableLiveData<Integer> userUnblockLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> userBlockLiveData = new MutableLiveData<>();
    /**
     * Last known block status per user id. Repeated actions on one user overwrite the entry, so
     * blocking then unblocking leaves false.
     */
    private HashMap<String, Boolean> changedProfiles = new HashMap<>();

    /**
     * Receives the raw list and produces the value returned from onBlockedUsersLoaded; while it is
     * null, loaded results are discarded.
     */
    public BlockedUsersLoadedListener blockedUsersLoadedListener = null;

    public BlockedUsersViewModel() {
    }

    public void getBlockedUsers() {
        showLoading();
        CloudFunctionsApiRepository.getInstance().getBlockedUsersList(AsyncRequestListener.create(
                this::onBlockedUsersLoaded, error -> handleServerError(error)));
    }

    /**
     * With no listener, hasItems becomes false, an empty list is returned and loadingState is not
     * set to COMPLETED, so a refresh started by onRefresh keeps its REFRESHING state.
     */
    private List<BlockedUserModel> onBlockedUsersLoaded(List<BlockedUserModel> users) {
        hideLoading();
        if (blockedUsersLoadedListener != null) {
            if (users.isEmpty()) {
                hasItems.postValue(false);
            } else {
                hasItems.postValue(true);
            }
            loadingState.postValue(LoadingState.COMPLETED);
            return blockedUsersLoadedListener.onBlockedUsersLoaded(users);
        } else {
            hasItems.postValue(false);
        }
        return new ArrayList<>();
    }

    /**
     * Shows loading until the call returns. The position is posted as given, so it is expected to
     * still point to the same row when the response arrives.
     */
    void onBlockUserClick(String userId, int position){
        showLoading();
        CloudFunctionsApiRepository.getInstance().blockUser(userId,AsyncRequestListener.create(
                response -> {
                    hideLoading();
                    userBlockLiveData.postValue(position);
                    updateRoomBlockStatus(userId, true);
                },
                error -> handleServerError(error)
        ));
    }

    void onUnBlockUserClick(String userId, int position){
        showLoading();
        CloudFunctionsApiRepository.getInstance().unblockUser(userId, AsyncRequestListener.create(
                response->{
                    hideLoading();
                    userUnblockLiveData.postValue(position);
                    updateRoomBlockStatus(userId, false);
                },
                error -> handleServerError(error)
        ));


    }

    private void updateRoomBlockStatus(String userId, boolean blockStatus) {
        changedProfiles.put(userId, blockStatus);
    }

    /**
     * Signals progress through loadingState instead of calling showLoading; completion is
     * signalled when onBlockedUsersLoaded posts COMPLETED.
     */
    public void onRefresh() {
        loadingState.postValue(LoadingState.REFRESHING);
        CloudFunctionsApiRepository.getInstance().getBlockedUsersList(AsyncRequestListener.create(
                this::onBlockedUsersLoaded, error -> handleServerError(error)));
    }

    public MutableLiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public interface BlockedUsersLoadedListener{
        List<BlockedUserModel> onBlockedUsersLoaded(List<BlockedUserModel> list);
    }

    public interface BlockedUsersViewAction extends IBaseViewAction{
        void showPhotoScreen(String photoUrl);
    }

    /**
     * Rows match by user id, and two null ids count as the same row. Rows are redrawn only when
     * BlockedUserItem.equals reports a different profile; the blocked flag takes no part in that
     * comparison.
     */
    public DiffUtil.ItemCallback<BlockedUserItem> getDiffCallback() {
        return new DiffUtil.ItemCallback<BlockedUserItem>() {
            @Override
            public boolean areItemsTheSame(BlockedUserItem oldItem, BlockedUserItem newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(BlockedUserItem oldItem, BlockedUserItem newItem) {
                return oldItem.equals(newItem);
            }
        };

    }

    /**
     * Returns the live map rather than a copy, so later block and unblock results show up in it.
     */
    public HashMap<String, Boolean> getChangedProfiles() {
        return changedProfiles;
    }



}
