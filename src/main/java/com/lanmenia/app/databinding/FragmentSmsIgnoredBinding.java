/*
 * Gives access to the allow and block buttons and the root frame of the ignored-SMS layout, plus
 * static factories to inflate that layout or bind a view of it. Overloads without a component
 * fetch DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal or bind with R.layout.fragment_sms_ignored. The concrete subclass passes its
 * looked-up views to the protected constructor, which stores them in the three final fields.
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

public abstract class FragmentSmsIgnoredBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout allowBtn;

    @NonNull
    public final LinearLayout blockBtn;

    @NonNull
    public final FrameLayout root;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; allowBtn,
     * blockBtn and root are stored as given.
     */
    protected FragmentSmsIgnoredBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout allowBtn
        , LinearLayout blockBtn
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allowBtn = allowBtn;
        this.blockBtn = blockBtn;
        this.root = root;
    }

    public static FragmentSmsIgnoredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root, when given, provides layout parameters for the inflated view, and attachToRoot true
     * also adds the view to it.
     */
    public static FragmentSmsIgnoredBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSmsIgnoredBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSmsIgnoredBinding>inflateInternal(inflater, R.layout.fragment_sms_ignored, root, attachToRoot, component);
    }

    /**
     * No parent is used, so the caller attaches the returned root view.
     */
    @Deprecated
    public static FragmentSmsIgnoredBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSmsIgnoredBinding>inflateInternal(inflater, R.layout.fragment_sms_ignored, null, false, component);
    }

    /**
     * Expects the root view of an inflated fragment_sms_ignored layout and casts the binding
     * obtained for it.
     */
    public static FragmentSmsIgnoredBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSmsIgnoredBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSmsIgnoredBinding)bind(component, view, R.layout.fragment_sms_ignored);
    }
}
