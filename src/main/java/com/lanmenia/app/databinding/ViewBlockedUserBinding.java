/*
 * Hands callers the blocked-user row's six views as final, non-null fields and offers static
 * factories for view_blocked_user. The factories either inflate a new row or attach to a view
 * already inflated from that layout. Overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts, which call ViewDataBinding directly. A
 * concrete subclass resolves the views and passes them in through the protected constructor.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.widget.AutofitTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for view_blocked_user, one row of the blocked-users list.
 */
public abstract class ViewBlockedUserBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView blockUserBtn;

    @NonNull
    public final TextView blockedUserDate;

    @NonNull
    public final TextView blockedUserName;

    @NonNull
    public final TextView blockedUserPhone;

    @NonNull
    public final AutofitTextView unblockUserBtn;

    /**
     * Assigns each argument to the field of the same name. A subclass must keep this exact order:
     * the three TextView parameters share a type, so a swap compiles and only shows up on screen.
     */
    protected ViewBlockedUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage
        , TextView blockUserBtn
        , TextView blockedUserDate
        , TextView blockedUserName
        , TextView blockedUserPhone
        , AutofitTextView unblockUserBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.blockUserBtn = blockUserBtn;
        this.blockedUserDate = blockedUserDate;
        this.blockedUserName = blockedUserName;
        this.blockedUserPhone = blockedUserPhone;
        this.unblockUserBtn = unblockUserBtn;
    }

    @NonNull
    public static ViewBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewBlockedUserBinding>inflateInternal(inflater, R.layout.view_blocked_user, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBlockedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout params on the row's root element are not applied.
        return ViewDataBinding.<ViewBlockedUserBinding>inflateInternal(inflater, R.layout.view_blocked_user, null, false, component);
    }

    @NonNull
    public static ViewBlockedUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBlockedUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from view_blocked_user, cast to this type.
        return (ViewBlockedUserBinding) bind(component, view, R.layout.view_blocked_user);
    }
}
