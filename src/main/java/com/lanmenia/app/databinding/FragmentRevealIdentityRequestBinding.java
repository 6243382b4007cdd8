/*
 * Gives access to the cancel and delete buttons and the root frame of the reveal identity request
 * layout, along with static factories that inflate that layout or bind an existing view of it. The
 * short overloads pass DataBindingUtil's default component to the longer ones, so each route ends
 * in inflateInternal or bind with R.layout.fragment_reveal_identity_request. The protected
 * constructor receives views that were already looked up, and fills the three final fields with
 * them.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class FragmentRevealIdentityRequestBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cancelBtn;

    @NonNull
    public final LinearLayout deleteBtn;

    @NonNull
    public final FrameLayout root;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields to track; the
     * views arrive already found.
     */
    protected FragmentRevealIdentityRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cancelBtn
        , LinearLayout deleteBtn
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.deleteBtn = deleteBtn;
        this.root = root;
    }

    public static FragmentRevealIdentityRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * returned view itself.
     */
    public static FragmentRevealIdentityRequestBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRevealIdentityRequestBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentRevealIdentityRequestBinding>inflateInternal(inflater, R.layout.fragment_reveal_identity_request, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @Deprecated
    public static FragmentRevealIdentityRequestBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentRevealIdentityRequestBinding>inflateInternal(inflater, R.layout.fragment_reveal_identity_request, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_reveal_identity_request layout; the binding
     * found for it is cast to this type.
     */
    public static FragmentRevealIdentityRequestBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRevealIdentityRequestBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRevealIdentityRequestBinding)bind(component, view, R.layout.fragment_reveal_identity_request);
    }
}
