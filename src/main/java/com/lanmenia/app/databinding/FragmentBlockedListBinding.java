/*
 * Holds the blocked-users screen's container, divider, RecyclerView, header and empty-state
 * layout, each assigned once in the constructor. It also holds the BlockedUsersViewModel that a
 * subclass stores through setViewModel; getViewModel returns the last value set, or null before
 * that. Static inflate and bind factories create the binding for R.layout.fragment_blocked_list.
 * The overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call ViewDataBinding.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersViewModel;

/**
 * Binding for fragment_blocked_list: one field per view with an id, plus the bound BlockedUsersViewModel.
 */
public abstract class FragmentBlockedListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dataDivider;

    @NonNull
    public final RecyclerView fragmentBlockedUsersRecyclerView;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final FrameLayout noMessagesLayout;

    @Bindable
    protected BlockedUsersViewModel mViewModel;

    protected FragmentBlockedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , View dataDivider
        , RecyclerView fragmentBlockedUsersRecyclerView
        , FrameLayout headerLayout
        , FrameLayout noMessagesLayout
    ) {
        // _localFieldCount goes straight to ViewDataBinding; the views were resolved by the
        // subclass before this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dataDivider = dataDivider;
        this.fragmentBlockedUsersRecyclerView = fragmentBlockedUsersRecyclerView;
        this.headerLayout = headerLayout;
        this.noMessagesLayout = noMessagesLayout;
    }

    /**
     * Callers set the view model here rather than through mViewModel, so the subclass can record
     * the change.
     */
    public abstract void setViewModel(@Nullable BlockedUsersViewModel viewModel);

    @Nullable
    public BlockedUsersViewModel getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }

    @NonNull
    public static FragmentBlockedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBlockedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBlockedListBinding>inflateInternal(inflater, R.layout.fragment_blocked_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBlockedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBlockedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is inflated detached and reached through the returned
        // binding's root.
        return ViewDataBinding.<FragmentBlockedListBinding>inflateInternal(inflater, R.layout.fragment_blocked_list, null, false, component);
    }

    @NonNull
    public static FragmentBlockedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBlockedListBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from fragment_blocked_list for the cast to
        // hold.
        return (FragmentBlockedListBinding) bind(component, view, R.layout.fragment_blocked_list);
    }
}
