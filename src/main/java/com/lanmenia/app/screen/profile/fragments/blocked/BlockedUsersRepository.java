/*
 * Supplies the paged data for the blocked-users list and runs block and unblock requests against
 * it. loadData asks the cloud functions API for blocked users and maps each one into a
 * BlockedUserItem wrapping a UserProfile; the paging base class stores the result, which getData
 * exposes. Block and unblock go through FirebaseService with the saved auth token. They then mark
 * the matching item in that stored list and post its index on needUpdateItemId so the row can be
 * redrawn.
 */
package com.lanmenia.app.screen.profile.fragments.blocked;

import androidx.paging.PagedList;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.repository.BaseApiRepository;
import com.lanmenia.app.base.repository.BasePaginatedRepository;
import com.lanmenia.app.model.BlockedUser;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.profile.fragments.blocked.adapter.BlockedUserItem;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.model.TimestampModel;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.lanmenia.app.utils.network.services.FirebaseService;
import com.lanmenia.app.utils.network.services.ProfileService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class BlockedUsersRepository extends BasePaginatedRepository<BlockedUserItem> {

    /**
     * Page size handed to the paging base class through getPageSize.
     */
    private static final int PAGE_SIZE = 20;

    private final ProfileService profileService = createApiService(ProfileService.class);
    private final FirebaseService firebaseService = createApiService(FirebaseService.class);

    @Override
    protected void loadData(int page, int limit, BaseApiRepository.CompleteListener<List<BlockedUserItem>> compliteListener) {
        CloudFunctionsApiRepository.getInstance().getBlockedUsersList(AsyncRequestListener.create(blockedUserModels -> {
            compliteListener.onCompleted(ConvertUtils.mapList(blockedUserModels, blockedUserModel -> new BlockedUserItem(
                    new UserProfile(
                            blockedUserModel.getDisplayName(),
                            blockedUserModel.getRoomId(),
                            parseTimeStampModel(blockedUserModel.getBlockTime()),
                            blockedUserModel.getPhoneNumber(),
                            blockedUserModel.getPhotoUrl()
                    )
            )));
        }, compliteListener::onError));
    }

    private Long parseTimeStampModel(TimestampModel model) {
        // Converts through a Firebase Timestamp and a Date to epoch milliseconds, so a missing
        // block time throws NullPointerException.
        return model.toFirebaseTimestamp().toDate().getTime();
    }

    /**
     * Pairs each profile with the first block entry that matches it, by room id when both sides
     * have one and otherwise by user id; Objects.equals makes two null user ids match too.
     * Profiles with no match are still added, just without a blocking date, and input order is
     * kept.
     */
    private List<BlockedUserItem> createDataArray(List<UserProfile> items, List<BlockedUser> blockList) {
        List<BlockedUserItem> data = new ArrayList<>();
        for (UserProfile item : items) {

            for (BlockedUser block : blockList) {
                String blockId = block.getUserId();
                String blockRoomId = block.getRoomId();
                if (blockRoomId != null && item.getRoomId() != null && blockRoomId.equals(item.getRoomId())) {

                    item.setBlockingDate(block.getBlockedUsers());
                    break;
                } else if (Objects.equals(blockId, item.getUserId())) {

                    item.setBlockingDate(block.getBlockedUsers());
                    break;
                }
            }

            BlockedUserItem blockItem = new BlockedUserItem(item);
            data.add(blockItem);
        }

        return data;
    }


    public void blockUserFromChat(String roomId, String userId, BaseApiRepository.CompleteListener<Response<Void>> compliteListener) {
        // The request runs on the io scheduler and the callback on the main thread; the true
        // argument is sent with the block request.
        firebaseService.blockUserFromChat(Preferences.getAuthToken(), roomId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(voidResponse -> {
                    // A user id, when given, locates the item; without one, the room id is used
                    // instead.
                    if (userId != null) {
                        updateUserBlockStatus(userId, true);
                    } else {
                        updateRoomBlockStatus(roomId, true);
                    }
                    compliteListener.onCompleted(voidResponse);
                }, error -> logError(error, compliteListener));
    }

    public void unblockUserFromChat(String roomId, String userId, BaseApiRepository.CompleteListener<Response<Void>> compliteListener){
        firebaseService.unblockUserFromChat(Preferences.getAuthToken(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(voidResponse -> {
                    if (userId != null) {
                        updateUserBlockStatus(userId, false);
                    } else {
                        updateRoomBlockStatus(roomId, false);
                    }
                    compliteListener.onCompleted(voidResponse);
                }, error -> logError(error, compliteListener));
    }

    private void updateUserBlockStatus(String userId, boolean isBlocked) {
        // Changes the item in place in the list already held by getData; if no list has been
        // loaded yet, nothing happens.
        PagedList<BlockedUserItem> data = getData().getValue();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Stops at the first item whose id equals userId and posts its index so observers can
            // refresh that one row.
            if (Objects.equals(data.get(i).getId(), userId)) {
                data.get(i).setBlocked(isBlocked);
                needUpdateItemId.postValue(i);
                break;
            }
        }
    }

    private void updateRoomBlockStatus(String roomId, boolean isBlocked) {
        PagedList<BlockedUserItem> data = getData().getValue();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final BlockedUserItem value = data.get(i);
                // Null entries are skipped, and an item without a room id never matches.
                if (value != null && value.getRoomId() != null && value.getRoomId().equals(roomId)) {
                    value.setBlocked(isBlocked);
                    needUpdateItemId.postValue(i);
                    break;
                }
            }
        }
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }
}
