/*
 * Connects the subscription detail layout to a SubscriptionDetailViewModel. The constructor
 * resolves the views and creates four click listeners numbered 1 to 4. It then calls
 * invalidateAll, and the first executeBindings attaches those listeners to the back image and the
 * subscribe, manage and privacy views. A click arrives in _internalCallbackOnClick with its number
 * and goes to whichever view model is held at that moment. mDirtyFlags is the shared state, read
 * and cleared under the object's lock: bit 0x1 marks a new view model and bit 0x2 a full rebind.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;

/**
 * Back, subscribe, manage and terms clicks go to the view model through _internalCallbackOnClick.
 */
public class ActivitySubscriptionDetailBindingImpl extends ActivitySubscriptionDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id. The values 5 to 8 are their slots in the
        // bindings array, after the tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 5);
        sViewsWithIds.put(R.id.description_tv, 6);
        sViewsWithIds.put(R.id.purchase_info_tv, 7);
        sViewsWithIds.put(R.id.subscribe_tv, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public ActivitySubscriptionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns nine slots, one for each index 0 to 8
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the binding tags on the tagged views leaves their tags free for other code;
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subscribeBtn.setTag(null);
        this.manageBtn.setTag(null);
        this.privacyPolicyTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Starts the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped, since a full
                // rebind covers it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is known; any other id returns false, so the caller can tell the
        // variable was not taken.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.subscription.activity.SubscriptionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.subscription.activity.SubscriptionDetailViewModel ViewModel) {
        // The view model is stored before the flag is raised. Only bit 0x1 is set, so
        // executeBindings does not reattach listeners; they still work because each click reads
        // mViewModel when it happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags raised during this bind are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x2, so all four listeners are attached. A
        // later setViewModel leaves 0x1, and 0x1 & 0x2 is 0, so nothing is redone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.subscribeBtn.setOnClickListener(mCallback2);
            this.manageBtn.setOnClickListener(mCallback3);
            this.privacyPolicyTv.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanmenia.app.screen.subscription.activity.SubscriptionDetailViewModel viewModel = mViewModel;
        // A null view model, or a number other than 1 to 4, makes the click a no-op.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                return;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onNextBtnClicked();
                }
                return;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onManageBtnClicked();
                }
                return;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onTermsBtnClicked();
                }
                return;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
