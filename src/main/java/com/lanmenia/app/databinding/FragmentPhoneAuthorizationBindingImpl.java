/*
 * Implements the phone authorization binding: it finds the layout's views once, wires three click
 * handlers to the view model, and two-way binds the phone edit text to the view model's phone
 * LiveData. Changes are recorded as bits in mDirtyFlags by invalidateAll, setViewModel and
 * onChangeViewModelPhone, then applied in executeBindings after a rebind is requested. Clicks come
 * back through OnClickListener objects carrying source ids 1 to 3 into _internalCallbackOnClick.
 * User edits flow through phoneEtandroidTextAttrChanged into the LiveData.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;

public class FragmentPhoneAuthorizationBindingImpl extends FragmentPhoneAuthorizationBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 15 of the bindings array. Slots 0 to 4 are not listed; they
        // hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.auth_header_image, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
        sViewsWithIds.put(R.id.subtitle_tv, 7);
        sViewsWithIds.put(R.id.data_divider, 8);
        sViewsWithIds.put(R.id.phone_number_edit_layout, 9);
        sViewsWithIds.put(R.id.phone_number_tv, 10);
        sViewsWithIds.put(R.id.country_code_tv, 11);
        sViewsWithIds.put(R.id.disclaimer_tv, 12);
        sViewsWithIds.put(R.id.country_codes_frame, 13);
        sViewsWithIds.put(R.id.country_codes_rv, 14);
        sViewsWithIds.put(R.id.container, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public FragmentPhoneAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: 0 to 4 for the tagged views plus 5 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only viewModel.phone is watched, as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (com.lanmenia.app.widget.AutofitTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.lanmenia.app.widget.AutofitTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags left on the views that were located by tag, slots 1 to 4 and the root
        // layout.
        this.countryCodeLayout.setTag(null);
        this.countrySpinnerBackgroundLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.phoneEt.setTag(null);
        // Stores this binding on the root so later lookups on the same view return it.
        setRootTag(root);
        // listeners
        mCallback65 = new com.lanmenia.app.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.lanmenia.app.generated.callback.OnClickListener(this, 3);
        mCallback64 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        // Ensures the first pass installs listeners, the text watcher and the initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, replacing the all-ones start value. Bit 0x4 alone
                // suffices because executeBindings rereads the view model for any of bits 0x7 and
                // also reinstalls listeners on 0x4.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable; other ids return false so the caller knows this
        // layout has no such variable.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass rereads phone and its text but leaves listeners
            // alone; they read mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the phone LiveData registered in executeBindings, which is why
                // this cast holds.
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // Returning true tells the base class the change matters, so it requests a rebind with 0x1
        // set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;

        // Any of the three bits rereads phone: for example, setViewModel alone gives 0x2, and 0x2
        // & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                // Called even when viewModelPhone is null, so replacing or clearing the view model
                // stops observing the old LiveData and observes the new one.
                updateLiveDataRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
        }
        // Only a full invalidation reaches here, because listeners and the watcher never depend on
        // the view model.
        if ((dirtyFlags & 0x4L) != 0) {

            this.countryCodeLayout.setOnClickListener(mCallback64);
            this.countrySpinnerBackgroundLayout.setOnClickListener(mCallback66);
            this.mboundView3.setOnClickListener(mCallback65);
            // Supplies only the after-change callback, which writes edits back into
            // viewModel.phone.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEt, null, null, null, phoneEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null LiveData value sets null text. The adapter skips text
            // equal to what is shown, which stops an edit from echoing back and resetting the
            // cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEt, viewModelPhoneGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel when clicked and does nothing if it is null, so clicks before
        // setViewModel are ignored.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNextBtnClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCountrySpinnerBackgroundClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onChangeCountryCodeClicked();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEt);
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel
            com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
