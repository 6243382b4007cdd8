/*
 * Connects the punctuation screen to an AddPunctuationViewModel through a single click listener on
 * the root FrameLayout. The constructor resolves seven view slots, creates listener 1 and calls
 * invalidateAll, and the resulting bind attaches the listener. Clicks reach
 * _internalCallbackOnClick, which reads mViewModel at that moment, so a view model set later is
 * used without a rebind. mDirtyFlags is guarded by the object's lock: bit 0x1 marks a new view
 * model and bit 0x2 a full rebind.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public class FragmentAddPunctuationBindingImpl extends FragmentAddPunctuationBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are found by id. The constructor passes them in the parent's order instead:
        // exclamation 2, question 3, question-exclamation 5, selected text 1, three dots 4, triple
        // exclamation 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.punctuation_selected_text, 1);
        sViewsWithIds.put(R.id.punctuation_exclamation, 2);
        sViewsWithIds.put(R.id.punctuation_question, 3);
        sViewsWithIds.put(R.id.punctuation_three_dots, 4);
        sViewsWithIds.put(R.id.punctuation_question_exclamation, 5);
        sViewsWithIds.put(R.id.punctuation_triple_exclamation, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAddPunctuationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAddPunctuationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind replaces any pending 0x1 bit, since the rebind covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is known; any other id returns false.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is raised, so the listener is not reattached; it stays attached from the
            // first bind.
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property id 2, matching the id in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together, so a flag raised during a bind waits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: construction leaves 0x2, so the root gets mCallback1. After setViewModel
            // the flags are 0x1, and 0x1 & 0x2 is 0, so this line is skipped.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // sourceId 1 is the root view
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied once, so the null check and the call use the same reference even if setViewModel
        // runs in between.
        com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.onRootViewClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
