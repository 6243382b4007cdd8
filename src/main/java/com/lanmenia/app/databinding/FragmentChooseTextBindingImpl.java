/*
 * Binds the choose-text layout to a ChooseTextViewModel and to one included search-input layout.
 * The constructor maps 14 views, registers the included binding, creates two click callbacks and
 * invalidates. Three dirty bits track the included layout, the view model and a full invalidate;
 * executeBindings takes and clears them under the object's lock, attaches both listeners only on a
 * full invalidate, and then runs the included binding. Clicks return through
 * _internalCallbackOnClick, which dispatches by source id to onBackClicked or onSendButtonClicked
 * when a view model is set.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentChooseTextBindingImpl extends FragmentChooseTextBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots; the search input layout fills index 3 and is included in the root at
        // index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_choose_text_search_input"},
            new int[] {3},
            new int[] {com.lanmenia.app.R.layout.view_choose_text_search_input});
        // Views located by resource id, at indexes 4 to 13; backButton at 1 and sendBtnLayout at 2
        // are absent here and are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanmenia.app.R.id.toolbar_title, 4);
        sViewsWithIds.put(com.lanmenia.app.R.id.screen_expand, 5);
        sViewsWithIds.put(com.lanmenia.app.R.id.search_progress, 6);
        sViewsWithIds.put(com.lanmenia.app.R.id.preset_messages_swipe, 7);
        sViewsWithIds.put(com.lanmenia.app.R.id.preset_messages_list, 8);
        sViewsWithIds.put(com.lanmenia.app.R.id.bg_bottom_gradient, 9);
        sViewsWithIds.put(com.lanmenia.app.R.id.send_btn, 10);
        sViewsWithIds.put(com.lanmenia.app.R.id.send_btn_image, 11);
        sViewsWithIds.put(com.lanmenia.app.R.id.send_btn_group, 12);
        sViewsWithIds.put(com.lanmenia.app.R.id.container, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentChooseTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 14-entry array laid out as in the static block; the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChooseTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is textSearchLayout, the only case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.lanmenia.app.databinding.ViewChooseTextSearchInputBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendBtnLayout.setTag(null);
        // Registering the included binding lets its changes reach onFieldChange and its bindings
        // run from executeBindings.
        setContainedBinding(this.textSearchLayout);
        setRootTag(root);
        // listeners
        mCallback12 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.lanmenia.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set; the included layout keeps its own flags and is invalidated
                // on its own.
                mDirtyFlags = 0x4L;
        }
        textSearchLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this object or the included search input has dirty bits.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (textSearchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; other ids return false and change
        // nothing.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.add_chat.choose_text.ChooseTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.add_chat.choose_text.ChooseTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the change, but executeBindings binds nothing to it, since the
            // callbacks read mViewModel on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        textSearchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTextSearchLayout((com.lanmenia.app.databinding.ViewChooseTextSearchInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSearchLayout(com.lanmenia.app.databinding.ViewChooseTextSearchInputBinding TextSearchLayout, int fieldId) {
        // Only field id 0 sets bit 0x1; other field ids report no change.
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
            // Copying and clearing under the lock keeps bits set by other threads for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenia.app.screen.add_chat.choose_text.ChooseTextViewModel viewModel = mViewModel;
        // Example: after construction mDirtyFlags is 0x4, so the first pass attaches both
        // listeners; a later change in the search input sets only 0x1, and the pass then just runs
        // the included binding.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(mCallback12);
            this.sendBtnLayout.setOnClickListener(mCallback13);
        }
        // The included layout binds after this binding's own views, in the same pass.
        executeBindingsOn(textSearchLayout);
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id matches no case and the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                com.lanmenia.app.screen.add_chat.choose_text.ChooseTextViewModel viewModel = mViewModel;

                // With no view model set, the click does nothing; the same applies to the back
                // button below.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSendButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                com.lanmenia.app.screen.add_chat.choose_text.ChooseTextViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textSearchLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
