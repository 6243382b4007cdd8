/*
 * Keeps the hidden codeEtInvisible EditText and an EnterCodeViewModel's code LiveData in step in
 * both directions. Clicks on the ImageView in slot 1 go to the view model's onBackClicked. Changes
 * are collected as bits in mDirtyFlags by setViewModel, the LiveData callback and invalidateAll,
 * and executeBindings later consumes them in one pass over the bound views. Listener setup is tied
 * to the full-refresh bit, which the constructor sets through invalidateAll, so it happens once
 * per full refresh rather than per value change.
 */
package com.lanmenia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public class FragmentEnterCodeBkpBindingImpl extends FragmentEnterCodeBkpBinding implements  com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings places each id-bearing view at the slot given here (3 to 11). Slots 0 to 2,
        // the root, the back icon and the hidden code field, are found through their binding tags
        // instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.subtitle_tv, 5);
        sViewsWithIds.put(R.id.data_divider, 6);
        sViewsWithIds.put(R.id.code_et, 7);
        sViewsWithIds.put(R.id.not_code_tv, 8);
        sViewsWithIds.put(R.id.bottom_tip_1, 9);
        sViewsWithIds.put(R.id.bottom_tip_tv, 10);
        sViewsWithIds.put(R.id.container, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    private final android.widget.ImageView boundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener codeEtInvisibleTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEtInvisible);
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel.getCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeGetValue = null;
            // viewModel
            com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCodeGetValue = viewModel.getCode();
                if (viewModelCodeGetValue != null) {
                    viewModelCode = viewModelCodeGetValue;
                    // viewModel.code.setValue(((java.lang.String) callbackArg_0))
                    viewModelCode.setValue(callbackArg_0);
                }
            }
        }
    };


    public FragmentEnterCodeBkpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEnterCodeBkpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: viewModel.code at local field 0. Each view goes to the parent by
        // position, so each cast must name the slot its view was mapped to; here slot 2 is the
        // hidden field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.lanmenia.app.widget.CodeEditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.lanmenia.app.widget.AutofitTextView) bindings[5]
            , (com.lanmenia.app.widget.AutofitTextView) bindings[4]
            );
        this.codeEtInvisible.setTag(null);
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.ImageView) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        // The field initializer leaves every bit set; this narrows it to the full-refresh bit 0x4
        // and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 stands for the view model. Other ids return false, so callers can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel ViewModel) {
        // Stored before the bit is set, so the rebind that follows reads the new view model; null
        // is allowed and blanks the field.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        // Only field id 0, a whole-value change of the LiveData, marks the code dirty and asks for
        // a rebind.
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
        // Taking and zeroing the flags together under the lock keeps any bit set during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.code.getValue()
        java.lang.String viewModelCodeGetValue = null;
        // viewModel.getCode()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        // viewModel
        com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel viewModel = mViewModel;

        // Runs on any bit, because a new code value, a new view model or a full refresh may each
        // change the shown text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getCode()
                    viewModelCode = viewModel.getCode();
                }
                // Re-registers the observer on the current code LiveData. Passing null drops the
                // old registration, so a replaced or missing view model stops sending changes
                // here.
                updateLiveDataRegistration(0, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.getValue()
                    viewModelCodeGetValue = viewModelCode.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEtInvisible, viewModelCodeGetValue);
        }
        // Set only on full refresh. The listeners look up mViewModel when they fire, so a later
        // view-model change needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEtInvisible, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEtInvisibleTextAttrChanged);
            this.boundView1.setOnClickListener(mCallback0);
        }
    }
    /**
     * Handles mCallback0, whose source id 1 is the only one, so sourceId is ignored; nothing
     * happens without a view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
