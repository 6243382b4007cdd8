/*
 * Declares the binding type for the profile layout: final fields for the avatar, block control,
 * name, and three age, gender and phone inputs with their wrappers, plus a @Bindable
 * OtherProfileViewModel. The concrete subclass fills the fields in its constructor and implements
 * setViewModel, and getViewModel reads the same protected field. Static inflate and bind overloads
 * without a component look up DataBindingUtil's default one and forward. They end in
 * inflateInternal or the base class bind with R.layout.fragment_other_profile.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_other_profile: one field per view with an id, plus the bound OtherProfileViewModel.
 */
public abstract class FragmentOtherProfileBinding extends ViewDataBinding {
    /**
     * Its clicks reach the view model's onAvatarClicked through the concrete subclass.
     */
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * The clickable block control; its clicks reach onBlockBtnClicked, while blockImg and blockTv
     * get no listener.
     */
    @NonNull
    public final LinearLayout blockBtn;

    @NonNull
    public final ImageView blockImg;

    @NonNull
    public final TextView blockTv;

    /**
     * No binding expression sets these inputs; the same holds for their TextInputLayout wrappers
     * below.
     */
    @NonNull
    public final TextInputEditText editAge;

    @NonNull
    public final TextInputEditText editGender;

    @NonNull
    public final TextInputEditText editPhone;

    @NonNull
    public final TextInputLayout layoutEditAge;

    @NonNull
    public final TextInputLayout layoutEditGender;

    @NonNull
    public final TextInputLayout layoutEditPhone;

    @NonNull
    public final TextView nameTv;

    @Bindable
    protected OtherProfileViewModel mViewModel;

    protected FragmentOtherProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage
        , LinearLayout blockBtn
        , ImageView blockImg
        , TextView blockTv
        , TextInputEditText editAge
        , TextInputEditText editGender
        , TextInputEditText editPhone
        , TextInputLayout layoutEditAge
        , TextInputLayout layoutEditGender
        , TextInputLayout layoutEditPhone
        , TextView nameTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.blockBtn = blockBtn;
        this.blockImg = blockImg;
        this.blockTv = blockTv;
        this.editAge = editAge;
        this.editGender = editGender;
        this.editPhone = editPhone;
        this.layoutEditAge = layoutEditAge;
        this.layoutEditGender = layoutEditGender;
        this.layoutEditPhone = layoutEditPhone;
        this.nameTv = nameTv;
    }

    /**
     * The subclass stores the model, flags it dirty, notifies listeners and schedules a rebind;
     * null is accepted and makes every bound click do nothing.
     */
    public abstract void setViewModel(@Nullable OtherProfileViewModel viewModel);

    @Nullable
    public OtherProfileViewModel getViewModel() {
        // Null until setViewModel is first called.
        return mViewModel;
    }

    @NonNull
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root; false uses root only for layout params.
        return ViewDataBinding.<FragmentOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_other_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtherProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is left unattached.
        return ViewDataBinding.<FragmentOtherProfileBinding>inflateInternal(inflater, R.layout.fragment_other_profile, null, false, component);
    }

    @NonNull
    public static FragmentOtherProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtherProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for a view inflated from fragment_other_profile; the layout id selects
        // the binding type.
        return (FragmentOtherProfileBinding) bind(component, view, R.layout.fragment_other_profile);
    }
}
