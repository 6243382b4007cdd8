/*
 * Connects the enter-birthday screen to an EnterBirthdayViewModel through two click listeners
 * only. Callback id 1 calls onBirthdayClicked and id 2 calls onNextBtnClicked. No LiveData is
 * observed, so the local field count is 0 and onFieldChange never asks for a rebind. The dirty
 * bits are 0x1 for a new view model and 0x2 for a full invalidation. executeBindings acts on 0x2
 * alone, so setting the view model updates no views; the click handlers just read mViewModel when
 * a click happens.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;

public class FragmentEnterBirthdayBindingImpl extends FragmentEnterBirthdayBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views that only need references slots 3–9. Slots 0–2 are the root, the clickable
     * frame and the next button, which are found through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.subtitle_tv, 5);
        sViewsWithIds.put(R.id.data_divider, 6);
        sViewsWithIds.put(R.id.layout_edit_birthday, 7);
        sViewsWithIds.put(R.id.edit_birthday, 8);
        sViewsWithIds.put(R.id.container, 9);
    }
    // views
    @Nullable
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.lanmenia.app.widget.ClickableFrameLayout mboundView1;

        // Listeners
        private final View.OnClickListener mCallback25;
        private final View.OnClickListener mCallback26;
        // End Listeners

        public FragmentEnterBirthdayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // 10 is the size of the bindings array: tagged slots 0–2 plus slots 3–9 from this map.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
        @SuppressWarnings("unchecked")
        private FragmentEnterBirthdayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Passes 0 observed local fields, so there is never anything for onFieldChange to
            // receive.
            super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[9]
                , (android.view.View) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                );
            // The root RelativeLayout and the clickable frame are only referenced here. Their tags
            // are cleared once mapping is done.
            this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView1 = (com.lanmenia.app.widget.ClickableFrameLayout) bindings[1];
            this.mboundView1.setTag(null);
            this.nextBtn.setTag(null);
            setRootTag(root);
            // listeners
            mCallback25 = new OnClickListener(this, 1);
            mCallback26 = new OnClickListener(this, 2);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Bit 0x2 is the only one executeBindings reacts to, so this is what gets the
                    // click listeners attached.
                    mDirtyFlags = 0x2L;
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

        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
                // Id 2 is the view model, just as in the edit-profile binding. Any other id
                // returns false.
                if (2 == variableId) {
                    setViewModel((com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel) variable);
                }
                else {
                    variableSet = false;
                }
                return variableSet;
        }

        public void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel ViewModel) {
            this.mViewModel = ViewModel;
            synchronized(this) {
                // Bit 0x1 is never tested by executeBindings. It still makes hasPendingBindings
                // return true until the rebind clears it.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
        }

        /**
         * Always false: with zero observed fields, no change notification can mark this binding
         * dirty.
         */
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // The snapshot is taken and cleared under the lock, the same pattern as the other
            // bindings.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel viewModel = mViewModel;
            // Attaching the listeners depends only on a full invalidation. Swapping the view model
            // later needs no re-attach, because the click handlers read the current mViewModel.
            if ((dirtyFlags & 0x2L) != 0) {

                this.mboundView1.setOnClickListener(mCallback25);
                this.nextBtn.setOnClickListener(mCallback26);
            }
        }
        // Listener Impl
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            boolean viewModelJavaLangObjectNull = false;
            com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel viewModel = null;


            // If no view model is set, both cases are skipped without any effect.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // viewModel
                    viewModel = mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.onBirthdayClicked();
                    }
                    break;
                }
                case 2: {
                    // localize variables for thread safety
                    // viewModel
                    viewModel = mViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {



                        viewModel.onNextBtnClicked();
                    }
                    break;
                }
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): viewModel
            flag 1 (0x2L): null
        flag mapping end*/
    }
