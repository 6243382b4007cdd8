/*
 * Binds the choose-contact layout to a ChooseContactViewModel and to two included layouts, a
 * search input and a contact item. The constructor locates every view by array index, registers
 * the included bindings, creates one click callback and marks everything dirty. setViewModel and
 * the included layouts' change notices each set a bit in mDirtyFlags. executeBindings takes and
 * clears those bits under the object's lock, attaches the back-button listener only on a full
 * invalidate, then runs the included bindings. A back click returns through
 * _internalCallbackOnClick, which calls onBackClicked when a view model is set.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentChooseContactBindingImpl extends FragmentChooseContactBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, the same count passed to mapBindings; the search input and contact item
        // layouts fill indexes 2 and 3, and both are included in the root at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_search_input", "item_contact"},
            new int[] {2, 3},
            new int[] {com.lanmenia.app.R.layout.view_search_input,
                com.lanmenia.app.R.layout.item_contact});
        // Views located by resource id; each value is the array index the constructor casts, so
        // toolbar title is 4, list is 5 and container is 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lanmenia.app.R.id.toolbar_title, 4);
        sViewsWithIds.put(com.lanmenia.app.R.id.contacts_list, 5);
        sViewsWithIds.put(com.lanmenia.app.R.id.container, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentChooseContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 7-entry array laid out as in the
        // static block; the private constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentChooseContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is newContact and slot 1 is
        // searchLayout, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.lanmenia.app.databinding.ItemContactBinding) bindings[3]
            , (com.lanmenia.app.databinding.ViewSearchInputBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included bindings ties them to this binding, so their changes reach
        // onFieldChange and their bindings run from executeBindings.
        setContainedBinding(this.newContact);
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        // listeners
        mCallback11 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings pass sees the full-invalidate bit and attaches the
        // click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set; each included binding keeps its own flags, so each is
                // invalidated separately below.
                mDirtyFlags = 0x8L;
        }
        searchLayout.invalidateAll();
        newContact.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this object or either included binding has dirty bits; the lock covers only the
     * read of mDirtyFlags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        if (newContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 2, the view model, is accepted; any other id returns false and changes
     * nothing, while a value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.add_chat.contacts.ChooseContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.add_chat.contacts.ChooseContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 records the change, but nothing in executeBindings depends on it; the click
            // callback reads mViewModel at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is pushed down so both included layouts observe with the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchLayout.setLifecycleOwner(lifecycleOwner);
        newContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; any slot other than 0 or 1
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNewContact((com.lanmenia.app.databinding.ItemContactBinding) object, fieldId);
            case 1 :
                return onChangeSearchLayout((com.lanmenia.app.databinding.ViewSearchInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewContact(com.lanmenia.app.databinding.ItemContactBinding NewContact, int fieldId) {
        // Only field id 0 marks newContact dirty with bit 0x1; other field ids report no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchLayout(com.lanmenia.app.databinding.ViewSearchInputBinding SearchLayout, int fieldId) {
        // Same rule as for newContact, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means flags set by another thread after this point
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenia.app.screen.add_chat.contacts.ChooseContactViewModel viewModel = mViewModel;
        // Runs only on a full invalidate because mCallback11 never changes; a view model change
        // alone leaves the listener as it is.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(mCallback11);
        }
        // Included layouts bind after this binding's own views in the same pass.
        executeBindingsOn(searchLayout);
        executeBindingsOn(newContact);
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanmenia.app.screen.add_chat.contacts.ChooseContactViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, a back click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBackClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newContact
        flag 1 (0x2L): searchLayout
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
