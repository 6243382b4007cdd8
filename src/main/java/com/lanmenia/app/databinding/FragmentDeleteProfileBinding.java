/*
 * Gives screen code typed access to the delete-profile layout's cancel and delete button rows and
 * its root frame. The static inflate and bind entries resolve R.layout.fragment_delete_profile
 * through ViewDataBinding. A subclass supplies the three views to the protected constructor, which
 * stores them in final fields.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_delete_profile: the cancel and delete buttons and the root frame.
 */
public abstract class FragmentDeleteProfileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout cancelBtn;

    @NonNull
    public final LinearLayout deleteBtn;

    @NonNull
    public final FrameLayout root;

    /**
     * Arguments arrive in the order cancelBtn, deleteBtn, root. The subclass casts array slots 1,
     * 2 and 0 into these positions, so reordering either side hands views to the wrong fields.
     */
    protected FragmentDeleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cancelBtn
        , LinearLayout deleteBtn
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.deleteBtn = deleteBtn;
        this.root = root;
    }

    @NonNull
    public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDeleteProfileBinding>inflateInternal(inflater, R.layout.fragment_delete_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeleteProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds the tree with a null parent and attachToRoot false, so the returned root view is
        // unattached.
        return ViewDataBinding.<FragmentDeleteProfileBinding>inflateInternal(inflater, R.layout.fragment_delete_profile, null, false, component);
    }

    @NonNull
    public static FragmentDeleteProfileBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_delete_profile, such as one inflated without
        // data binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeleteProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDeleteProfileBinding) bind(component, view, R.layout.fragment_delete_profile);
    }
}
