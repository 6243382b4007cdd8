/*
 * Binds the enter-personal-info layout to its view model. It wires five clickable views to
 * view-model handlers and keeps three text fields in two-way sync with the view model's firstName,
 * lastName and phoneNumber LiveData. Incoming changes arrive through setViewModel or
 * onFieldChange, which only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes only the affected values into the
 * views. Typing flows the other way through the three InverseBindingListener fields, and clicks
 * reach _internalCallbackOnClick with a source id from 1 to 5.
 */
package com.lanmenia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;
import com.lanmenia.app.widget.ClickableFrameLayout;

/**
 * Acting as OnClickListener.Listener lets one method serve all five click views: each
 * OnClickListener built in the constructor holds a source id and hands it back to
 * _internalCallbackOnClick.
 */
public class FragmentEnterPersonalInfoBindingImpl extends FragmentEnterPersonalInfoBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves every view from this layout itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 24 of the bindings array. Slots 0 to 8 hold the views whose tags
     * the constructor clears, so any slot added here must avoid those and stay below the array
     * size of 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.subtitle_tv, 11);
        sViewsWithIds.put(R.id.data_divider, 12);
        sViewsWithIds.put(R.id.layout_edit_first_name, 13);
        sViewsWithIds.put(R.id.layout_edit_last_name, 14);
        sViewsWithIds.put(R.id.layout_edit_gender, 15);
        sViewsWithIds.put(R.id.edit_gender, 16);
        sViewsWithIds.put(R.id.terms, 17);
        sViewsWithIds.put(R.id.phone_number_edit_layout, 18);
        sViewsWithIds.put(R.id.phone_number_tv, 19);
        sViewsWithIds.put(R.id.country_code_tv, 20);
        sViewsWithIds.put(R.id.next_icon, 21);
        sViewsWithIds.put(R.id.country_codes_frame, 22);
        sViewsWithIds.put(R.id.country_codes_rv, 23);
        sViewsWithIds.put(R.id.container, 24);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * This is the back control: its clicks go out with source id 1 and end in onBackClicked.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * This is the gender control: its clicks go out with source id 2 and end in onGenderClicked.
     */
    @NonNull
    private final ClickableFrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    /**
     * The callbacks map ids to views as follows: mCallback57 is id 1 on mboundView1, mCallback58
     * is id 2 on mboundView4, mCallback59 is id 3 on countryCodeLayout, mCallback60 is id 4 on
     * nextBtn, and mCallback61 is id 5 on countrySpinnerBackgroundLayout.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings walks the inflated tree once and fills a 25-slot array, indices 0 to 24, which
     * the private constructor then casts into typed views. The count must cover the highest slot
     * used, which is 24.
     */
    public FragmentEnterPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentEnterPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three LiveData observer slots: 0 for lastName, 1 for firstName and 2 for
        // phoneNumber, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[20]
                , (androidx.cardview.widget.CardView) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (com.lanmenia.app.widget.AutofitTextView) bindings[11]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[10]
                );
        // Clearing these tags removes the markers mapBindings used to locate the views, now that
        // the binding holds them directly.
        this.countryCodeLayout.setTag(null);
        this.countrySpinnerBackgroundLayout.setTag(null);
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.lanmenia.app.widget.ClickableFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nextBtn.setTag(null);
        this.phoneEt.setTag(null);
        // Tags the root with this binding, which is how a later lookup of the binding from its
        // root view finds it.
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 3);
        // Source ids here must match the case labels in _internalCallbackOnClick; an id with no
        // case is silently ignored there.
        mCallback57 = new OnClickListener(this, 1);
        mCallback60 = new OnClickListener(this, 4);
        mCallback58 = new OnClickListener(this, 2);
        mCallback61 = new OnClickListener(this, 5);
        // Sets bit 0x10 and schedules the first pass, which attaches the click listeners and text
        // watchers and fills the three fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the view model, is handled. Any other id returns false and stores
     * nothing, so the caller can tell the binding does not know it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x8, which lies inside each field's mask. The next pass therefore re-reads all
     * three LiveData and moves the observers to the new model, but leaves listener wiring alone
     * because 0x10 stays clear. A null argument clears the three fields. notifyPropertyChanged(2)
     * uses the same id as setVariable.
     */
    public void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other fieldId marks nothing and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        // The same rule applies here, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        // The same rule applies here, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen under the same lock the setters use. A change that lands
        // mid-pass therefore sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastNameGetValue = null;
        java.lang.String viewModelFirstNameGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;

        // 0x1f is the union of all five bits; when none is set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10|0x8|0x1. For example, a lastName update sets only 0x1: 0x1 & 0x19 is
            // 0x1, while 0x1 & 0x1a and 0x1 & 0x1c are both 0. So only lastName is read, and only
            // editLastName gets new text.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                    }
                    // This runs even when the LiveData is null, so that after a view model swap or
                    // removal, slot 0 stops observing the old object and follows the current one.
                    updateLiveDataRegistration(0, viewModelLastName);


                    if (viewModelLastName != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                    }
            }
            // 0x1a is 0x10|0x8|0x2, meaning a full refresh, a new view model, or a firstName
            // change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    // Moves observer slot 1 to the current firstName LiveData, or clears it when
                    // that is null.
                    updateLiveDataRegistration(1, viewModelFirstName);


                    if (viewModelFirstName != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                    }
            }
            // 0x1c is 0x10|0x8|0x4 for phoneNumber, and slot 2 is moved the same way.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(2, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.getValue()
                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x10, so listeners and watchers are attached on the first pass
        // and after any later invalidateAll, but not on view model swaps. The click callbacks read
        // mViewModel at click time, so they need no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {

            this.countryCodeLayout.setOnClickListener(mCallback59);
            this.countrySpinnerBackgroundLayout.setOnClickListener(mCallback61);
            // Only the after-text hook is used; it fires the inverse listener that writes the text
            // back into firstName, while the before and during hooks stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editLastNameandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback57);
            this.mboundView4.setOnClickListener(mCallback58);
            this.nextBtn.setOnClickListener(mCallback60);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEtandroidTextAttrChanged);
        }
        // Typing writes the LiveData, which marks 0x2 and leads back here.
        // TextViewBindingAdapter.setText leaves the view alone when the text is already equal, so
        // the round trip stops there.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editFirstName, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLastName, viewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEt, viewModelPhoneNumberGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id its OnClickListener carries. Each case copies
        // mViewModel into a local once, so the null check and the call see the same object; a
        // click while no view model is set does nothing.
        switch(sourceId) {
            // Handles id 1, from mboundView1.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBackClicked();
                }
                break;
            }
            // Handles id 2, from mboundView4.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onGenderClicked();
                }
                break;
            }
            // Handles id 3, from countryCodeLayout.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChangeCountryCodeClicked();
                }
                break;
            }
            // Handles id 4, from nextBtn.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNextBtnClicked();
                }
                break;
            }
            // Handles id 5, from countrySpinnerBackgroundLayout.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCountrySpinnerBackgroundClicked();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener editFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the watcher attached in executeBindings after each edit of editFirstName, and
        // stores the current text in firstName. With no view model or a null firstName, the text
        // is dropped. MutableLiveData.setValue requires the main thread, which is where text
        // change callbacks arrive.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            //         is viewModel.firstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editFirstName);
            // localize variables for thread safety
            // viewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName1 = viewModel.getFirstName();

                if (viewModelFirstName1 != null) {
                    // This update comes back through onFieldChange slot 1 as bit 0x2, and the
                    // resulting setText finds the same text and changes nothing.
                    viewModelFirstName1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener editLastNameandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same flow for editLastName into lastName, coming back as slot 0 and bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.getValue()
            //         is viewModel.lastName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editLastName);
            // localize variables for thread safety
            // viewModel.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName1 = viewModel.getLastName();

                if (viewModelLastName1 != null) {
                    viewModelLastName1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener phoneEtandroidTextAttrChanged = new InverseBindingListener() {
        // Follows the same flow for phoneEt into phoneNumber, coming back as slot 2 and bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.getValue()
            //         is viewModel.phoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEt);
            // localize variables for thread safety
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber1 = viewModel.getPhoneNumber();

                if (viewModelPhoneNumber1 != null) {
                    viewModelPhoneNumber1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
}
