/*
 * Wraps a UserProfile for one row of the blocked users list, reading id, name, phone, avatar, room
 * id and blocking date straight from the profile and adding a local blocked flag that starts as
 * true.
 */
package com.lanmenia.app.screen.profile.fragments.blocked.adapter;

import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.ObjectUtils;

public class BlockedUserItem{

    private boolean blocked = true;
    private UserProfile userProfile;


    public BlockedUserItem(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public String getId() {
        return userProfile.getUserId();
    }

    public String getName() {
        return userProfile.getFullName();
    }

    public String getPhone() {
        return userProfile.getNumber();
    }

    public boolean isBlocked() {
        return blocked;
    }

    public String getAvatar() {
        return userProfile.getPhoto();
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getRoomId() {
        return userProfile.getRoomId();
    }

    public String getBlockingDate() {
        return userProfile.getBlockingDate();
    }

    /**
     * Equality depends only on the wrapped profile, so two items that differ only in their blocked
     * flag are equal; the view model's diff callback uses this for its content check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlockedUserItem that = (BlockedUserItem) o;
        return ObjectUtils.equals(userProfile, that.userProfile);
    }
}
