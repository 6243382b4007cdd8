/*
 * Holds typed references to the views of the fragment_enter_personal_info layout, plus a bindable
 * EnterPersonalInfoViewModel slot. The views include first-name, last-name, gender and phone
 * fields, a country-code list in a card, and a next button. Static inflate and bind factories
 * create the concrete binding through ViewDataBinding, which passes the views into the protected
 * constructor. The view-model setter is abstract, so the concrete binding alone decides how a new
 * view model reaches these views and when they refresh.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel;
import com.lanmenia.app.widget.AutofitTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentEnterPersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout countryCodeLayout;
    @NonNull
    public final TextView countryCodeTv;
    @NonNull
    public final CardView countryCodesFrame;
    @NonNull
    public final RecyclerView countryCodesRv;
    @NonNull
    public final View countrySpinnerBackgroundLayout;
    @NonNull
    public final View dataDivider;
    @NonNull
    public final TextInputEditText editFirstName;
    @NonNull
    public final TextInputEditText editGender;
    @NonNull
    public final TextInputEditText editLastName;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final TextInputLayout layoutEditFirstName;
    @NonNull
    public final TextInputLayout layoutEditGender;
    @NonNull
    public final TextInputLayout layoutEditLastName;
    @NonNull
    public final LinearLayout nextBtn;
    @NonNull
    public final ImageView nextIcon;
    @NonNull
    public final AppCompatEditText phoneEt;
    @NonNull
    public final LinearLayout phoneNumberEditLayout;
    @NonNull
    public final TextView phoneNumberTv;
    @NonNull
    public final AutofitTextView subtitleTv;
    @NonNull
    public final TextView terms;
    @NonNull
    public final TextView titleTv;
    /**
     * Null until setViewModel stores a value; getViewModel hands it back without any check.
     */
    @Bindable
    protected EnterPersonalInfoViewModel mViewModel;

    /**
     * The 22 views arrive by position in the alphabetical order of the field names and are stored
     * one to one, so a subclass must keep this order. _localFieldCount tells the base class how
     * many observable objects it will track.
     */
    protected FragmentEnterPersonalInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout container, LinearLayout countryCodeLayout,
        TextView countryCodeTv, CardView countryCodesFrame, RecyclerView countryCodesRv,
        View countrySpinnerBackgroundLayout, View dataDivider,
        TextInputEditText editFirstName, TextInputEditText editGender,
        TextInputEditText editLastName, FrameLayout headerLayout,
        TextInputLayout layoutEditFirstName, TextInputLayout layoutEditGender,
        TextInputLayout layoutEditLastName, LinearLayout nextBtn, ImageView nextIcon,
        AppCompatEditText phoneEt, LinearLayout phoneNumberEditLayout, TextView phoneNumberTv,
        AutofitTextView subtitleTv, TextView terms, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.countryCodeLayout = countryCodeLayout;
        this.countryCodeTv = countryCodeTv;
        this.countryCodesFrame = countryCodesFrame;
        this.countryCodesRv = countryCodesRv;
        this.countrySpinnerBackgroundLayout = countrySpinnerBackgroundLayout;
        this.dataDivider = dataDivider;
        this.editFirstName = editFirstName;
        this.editGender = editGender;
        this.editLastName = editLastName;
        this.headerLayout = headerLayout;
        this.layoutEditFirstName = layoutEditFirstName;
        this.layoutEditGender = layoutEditGender;
        this.layoutEditLastName = layoutEditLastName;
        this.nextBtn = nextBtn;
        this.nextIcon = nextIcon;
        this.phoneEt = phoneEt;
        this.phoneNumberEditLayout = phoneNumberEditLayout;
        this.phoneNumberTv = phoneNumberTv;
        this.subtitleTv = subtitleTv;
        this.terms = terms;
        this.titleTv = titleTv;
    }

    /**
     * Each concrete binding supplies this; the abstract type neither stores the value nor triggers
     * a refresh.
     */
    public abstract void setViewModel(@Nullable EnterPersonalInfoViewModel viewModel);

    @Nullable
    public EnterPersonalInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which is null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_enter_personal_info into root when attachToRoot is true; otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.<FragmentEnterPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_enter_personal_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEnterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component-taking overload with the default component, so both
        // non-attaching paths end in the same inflateInternal call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the root view comes back detached. Its
        // layout parameters from the layout file are not applied until the caller adds it
        // somewhere.
        return ViewDataBinding.<FragmentEnterPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_enter_personal_info, null, false, component);
    }

    public static FragmentEnterPersonalInfoBinding bind(@NonNull View view) {
        // Same as the two-argument form, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnterPersonalInfoBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps a view already inflated from fragment_enter_personal_info; the result is cast to
        // this type.
        return (FragmentEnterPersonalInfoBinding)bind(component, view, R.layout.fragment_enter_personal_info);
    }
}
