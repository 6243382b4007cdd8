/*
 * Defines typed view handles for the edit-profile layout, plus an EditProfileViewModel variable
 * the layout can read. The views are final fields filled once through the protected constructor:
 * the avatar image, four TextInputEditText fields with their TextInputLayout wrappers, the gender
 * ClickableFrameLayout, the save button row and the layout frames. The view model lives in
 * mViewModel. getViewModel reads it back, and a subclass writes it through the abstract
 * setViewModel. Inflate and bind resolve R.layout.fragment_edit_profile through ViewDataBinding,
 * using the default component unless one is passed.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel;
import com.lanmenia.app.widget.ClickableFrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_edit_profile: one field per view with an id, plus the bound EditProfileViewModel.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View dataDivider;

    @NonNull
    public final TextInputEditText editBirthday;

    @NonNull
    public final TextInputEditText editFirstName;

    @NonNull
    public final TextInputEditText editGender;

    @NonNull
    public final TextInputEditText editLastName;

    @NonNull
    public final ClickableFrameLayout genderFrame;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextInputLayout layoutEditBirthday;

    @NonNull
    public final TextInputLayout layoutEditFirstName;

    @NonNull
    public final TextInputLayout layoutEditGender;

    @NonNull
    public final TextInputLayout layoutEditLastName;

    @NonNull
    public final LinearLayout saveBtn;

    @Bindable
    protected EditProfileViewModel mViewModel;

    /**
     * Fifteen view arguments follow the base three, and a subclass must pass them in exactly this
     * order. Several share a type, so, for example, the four TextInputEditText fields would swap
     * silently if misordered.
     */
    protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage
        , FrameLayout container
        , View dataDivider
        , TextInputEditText editBirthday
        , TextInputEditText editFirstName
        , TextInputEditText editGender
        , TextInputEditText editLastName
        , ClickableFrameLayout genderFrame
        , FrameLayout headerLayout
        , RelativeLayout layout
        , TextInputLayout layoutEditBirthday
        , TextInputLayout layoutEditFirstName
        , TextInputLayout layoutEditGender
        , TextInputLayout layoutEditLastName
        , LinearLayout saveBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.container = container;
        this.dataDivider = dataDivider;
        this.editBirthday = editBirthday;
        this.editFirstName = editFirstName;
        this.editGender = editGender;
        this.editLastName = editLastName;
        this.genderFrame = genderFrame;
        this.headerLayout = headerLayout;
        this.layout = layout;
        this.layoutEditBirthday = layoutEditBirthday;
        this.layoutEditFirstName = layoutEditFirstName;
        this.layoutEditGender = layoutEditGender;
        this.layoutEditLastName = layoutEditLastName;
        this.saveBtn = saveBtn;
    }

    /**
     * Left to the concrete binding, which knows which views depend on the model; the annotation
     * allows null.
     */
    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

    @Nullable
    public EditProfileViewModel getViewModel() {
        // Returns the model last stored, or null before any is set.
        return mViewModel;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params, and the view joins root only if attachToRoot is
        // true.
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: there is no parent, so the root view gets no layout params from a
        // container.
        return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides the binding class built for view, and the result is cast to this
        // type.
        return (FragmentEditProfileBinding) bind(component, view, R.layout.fragment_edit_profile);
    }
}
