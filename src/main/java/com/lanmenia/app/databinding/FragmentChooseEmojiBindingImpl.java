/*
 * Binds the choose-emoji layout to a ChooseEmojiViewModel. With no included layouts and no
 * observed fields, mDirtyFlags uses two bits, one for the view model and one for a full
 * invalidate. The constructor maps 12 views, creates two click callbacks and invalidates.
 * executeBindings attaches both listeners only after a full invalidate. Clicks return through
 * _internalCallbackOnClick, which dispatches by source id to onBackClicked or onNextButtonClicked
 * when a view model is set.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentChooseEmojiBindingImpl extends FragmentChooseEmojiBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by resource id, at indexes 3 to 11; backButton at 1 and nextBtnLayout at 2
        // are absent here and are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanmenia.app.R.id.toolbar_title, 3);
        sViewsWithIds.put(com.lanmenia.app.R.id.emoji_title, 4);
        sViewsWithIds.put(com.lanmenia.app.R.id.screen_expand, 5);
        sViewsWithIds.put(com.lanmenia.app.R.id.emoji_list, 6);
        sViewsWithIds.put(com.lanmenia.app.R.id.bg_bottom_gradient, 7);
        sViewsWithIds.put(com.lanmenia.app.R.id.next_btn, 8);
        sViewsWithIds.put(com.lanmenia.app.R.id.next_btn_image, 9);
        sViewsWithIds.put(com.lanmenia.app.R.id.next_btn_group, 10);
        sViewsWithIds.put(com.lanmenia.app.R.id.container, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentChooseEmojiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0, two tagged views at 1 and 2, and nine id-located views at 3
        // to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentChooseEmojiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtnLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.lanmenia.app.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit; there are no included layouts to invalidate.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
        // Only variable id 2, the view model, is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings binds nothing to it, since the
            // callbacks read mViewModel on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set after this point for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiViewModel viewModel = mViewModel;
        // Example: after construction mDirtyFlags is 0x2, so the first pass attaches both
        // listeners; a later setViewModel sets only 0x1 and the next pass changes nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback31);
            this.nextBtnLayout.setOnClickListener(mCallback32);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id matches no case and the click is ignored.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiViewModel viewModel = mViewModel;

                // With no view model set, the click does nothing; the same applies to the back
                // button below.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiViewModel viewModel = mViewModel;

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
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
