/*
 * Connects an edit-profile screen to an EditProfileViewModel in both directions. The first-name
 * and last-name fields show their MutableLiveData values, and the inverse listeners write user
 * edits back into them. Five click targets go to view-model methods through callback ids 1–5. The
 * mDirtyFlags bitmask records what needs rebinding: bit 0x1 is lastName, 0x2 is firstName, 0x4 is
 * the view model itself, and 0x8 is a full invalidation. Setters and LiveData observers set bits
 * and request a rebind. executeBindings then takes and clears the mask under the lock and
 * refreshes only what the bits cover.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;

public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot indexes 8–16 in the bindings array to views that only need a reference. Slots
     * 0–7 are the views with bindings, which mapBindings locates through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.data_divider, 9);
        sViewsWithIds.put(R.id.layout_edit_first_name, 10);
        sViewsWithIds.put(R.id.layout_edit_last_name, 11);
        sViewsWithIds.put(R.id.layout_edit_gender, 12);
        sViewsWithIds.put(R.id.edit_gender, 13);
        sViewsWithIds.put(R.id.layout_edit_birthday, 14);
        sViewsWithIds.put(R.id.edit_birthday, 15);
        sViewsWithIds.put(R.id.container, 16);
    }
    // views
    @Nullable
    private final android.widget.ImageView mboundView1;
    /**
     * The ImageView in slot 1 and the ClickableFrameLayout in slot 6 only get click listeners, so
     * they stay private instead of being exposed by the base class.
     */
    @Nullable
    private final com.lanmenia.app.widget.ClickableFrameLayout mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the first-name text changes and copies the current text into
        // viewModel.firstName. If the view model or its LiveData is null, the edit is not stored
        // anywhere but the field, and a later rebind from the LiveData value overwrites it.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.getValue()
            java.lang.String inverseEditFirstNameandroidTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editFirstName);
            // viewModel
            com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.firstName != null
            boolean viewModelFirstNameJavaLangObjectNull = false;
            // viewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstName = viewModel.getFirstName();

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {




                    // setValue fires the observer that executeBindings registered under local
                    // field 1. That sets dirty bit 0x2, so the stored value is pushed back into
                    // the field on the next rebind.
                    viewModelFirstName.setValue(((java.lang.String) (inverseEditFirstNameandroidTextGetValue)));
                }
            }
        }
    };
    /**
     * Same round trip as the first-name listener, but for viewModel.lastName. A write here ends up
     * setting dirty bit 0x1.
     */
    private androidx.databinding.InverseBindingListener editLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.getValue()
            java.lang.String inverseEditLastNameandroidTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editLastName);
            // viewModel
            com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lastName != null
            boolean viewModelLastNameJavaLangObjectNull = false;
            // viewModel.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastName = viewModel.getLastName();

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {




                    viewModelLastName.setValue(((java.lang.String) (inverseEditLastNameandroidTextGetValue)));
                }
            }
        }
    };
    // Listeners
    private final View.OnClickListener mCallback8;
    /**
     * Each listener keeps the id given in the constructor, and _internalCallbackOnClick switches
     * on that id. Id 1 is back, 2 avatar, 3 gender, 4 birthday and 5 save.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    // End Listeners

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array: tagged slots 0–7 plus slots 8–16 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed up is the number of observed local fields: lastName at index 0 and firstName at
     * index 1. Each array cast must match the order of the base-class constructor parameters.
     */
    @SuppressWarnings("unchecked")
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[16]
            , (android.view.View) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.lanmenia.app.widget.ClickableFrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views, so the tags no longer
        // hold binding markers.
        this.avatarImage.setTag(null);
        this.editFirstName.setTag(null);
        this.editLastName.setTag(null);
        this.genderFrame.setTag(null);
        this.layout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.lanmenia.app.widget.ClickableFrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 5);
        mCallback9 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 2);
        // Leaves only bit 0x8 set, so the first executeBindings attaches every listener and also
        // reads both names.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing. That is enough, because each mask that
            // executeBindings tests (0xf, 0xd, 0xe, 0x8) includes 0x8, so one bit rebinds
            // everything.
            mDirtyFlags = 0x8L;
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
     * Only variable id 2, the view model, belongs to this layout. Any other id returns false and
     * leaves the binding unchanged. A value of the wrong type would fail at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes both names re-read, because it is part of masks 0xd and 0xe. It does
            // not re-attach the listeners, since that happens only under 0x8.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 2 (viewModel) changed, and then schedules
        // the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration: 0 for lastName, 1 for
     * firstName. A true result means the change was recorded and a rebind should follow.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        // LiveData changes come in as fieldId 0. Any other id is ignored and returns false, so no
        // rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads and zeroes the flags inside the lock. A change that arrives while binding is running
     * sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
        java.lang.String viewModelLastNameGetValue = null;
        com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);


            // 0xd is 0x1 | 0x4 | 0x8. For example, setViewModel leaves 0x4, and 0x4 & 0xd is not
            // zero, so lastName is re-read. A firstName change leaves 0x2, and 0x2 & 0xd is 0, so
            // lastName is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.lastName : null
                    viewModelLastName = ((viewModelJavaLangObjectNull) ? (viewModel.getLastName()) : (null));
                    // Observes the current lastName LiveData under index 0. Passing null, when
                    // there is no view model, drops the earlier registration, so the old view
                    // model's LiveData stops marking this binding dirty.
                    updateLiveDataRegistration(0, viewModelLastName);

                    // read viewModel.lastName != null
                    boolean viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                // If the view model or its LiveData is null, viewModelLastNameGetValue stays null,
                // and that null is what gets passed to setText below.
                if (viewModelLastNameJavaLangObjectNull) {


                        // read viewModel.lastName.getValue()
                        viewModelLastNameGetValue = viewModelLastName.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, so firstName is re-read on its own change, on a new view
            // model, or on a full invalidation. A lastName-only change (0x1) skips it.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.firstName : null
                    viewModelFirstName = ((viewModelJavaLangObjectNull) ? (viewModel.getFirstName()) : (null));
                    // Uses index 1, the same index that onFieldChange sends to
                    // onChangeViewModelFirstName.
                    updateLiveDataRegistration(1, viewModelFirstName);

                    // read viewModel.firstName != null
                    boolean viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {


                        // read viewModel.firstName.getValue()
                        viewModelFirstNameGetValue = viewModelFirstName.getValue();
                }
            }
        }
        // The listeners are final objects that never change, so they are attached only on a full
        // invalidation. The text watchers send each edit to the inverse listeners declared above.
        if ((dirtyFlags & 0x8L) != 0) {

            this.avatarImage.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editLastNameandroidTextAttrChanged);
            this.genderFrame.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView6.setOnClickListener(mCallback9);
            this.saveBtn.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs under the same mask as the read above, so the field is updated exactly when
            // viewModelFirstNameGetValue was refreshed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editFirstName, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLastName, viewModelLastNameGetValue);
        }
    }
    // Listener Impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener that fired. Every case reads mViewModel at click
        // time, so clicks before setViewModel, or after it is set to null, do nothing.
        boolean viewModelJavaLangObjectNull = false;
        com.lanmenia.app.screen.profile.fragments.edit.EditProfileViewModel viewModel = null;



        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onGenderClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBirthdayClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSaveBtnClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAvatarClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lastName
        flag 1 (0x2L): viewModel.firstName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
