/*
 * Binds the confirm-anonymity layout by locating views only. mapBindings fills a five-slot array
 * from the inflated tree: slot 0 is the root and slots 1 to 4 are the ids listed in sViewsWithIds.
 * The private constructor hands those views to the parent's final fields. Because the layout binds
 * no expressions, the invalidateAll, requestRebind and executeBindings cycle only sets and clears
 * bit 0x1.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public class FragmentConfirmAnonymityBindingImpl extends FragmentConfirmAnonymityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array, and these slots must match the casts in
        // the private constructor; for example, anonymity_title at 1 becomes the anonymityTitle
        // argument.
        sViewsWithIds.put(R.id.anonymity_title, 1);
        sViewsWithIds.put(R.id.anonymity_desc, 2);
        sViewsWithIds.put(R.id.no_btn, 3);
        sViewsWithIds.put(R.id.yes_btn, 4);
    }

    public FragmentConfirmAnonymityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmAnonymityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        // mapBindings read the layout tag on the root frame. Clearing it and then calling
        // setRootTag leaves the root tagged with this binding, so a later bind on the same view
        // can find it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still due, which is the case right after construction
            // until the first executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
