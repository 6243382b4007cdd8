/*
 * Wires the load-avatar layout's avatar image and next button to a LoadAvatarViewModel. The
 * constructor maps seven slots, keeps the root RelativeLayout privately and creates two
 * OnClickListener wrappers, numbered 1 and 2, that call back into _internalCallbackOnClick. The
 * first executeBindings, driven by invalidateAll's 0x2 bit, attaches them. The click handler reads
 * mViewModel at click time, so replacing the model needs no listener rebinding.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;

/**
 * Two click callbacks: the avatar opens the photo menu and Next finishes registration.
 */
public class FragmentLoadAvatarBindingImpl extends FragmentLoadAvatarBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2, cast below to the avatar image and the next button, are absent here, so
        // mapBindings fills them from the views' binding tags rather than from ids.
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.data_divider, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // End Listeners

    public FragmentLoadAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoadAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lanmenia.app.widget.AutofitTextView) bindings[4]
            );
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The numbers 1 and 2 are the sourceId values matched in _internalCallbackOnClick. Both
        // listeners must exist before invalidateAll schedules the first bind that attaches them.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the listener bindings, which depend on no variable, so only a full
                // invalidate sets it; setViewModel raises 0x1 instead.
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
        // 2 is the viewModel property id, the same id setViewModel notifies; any other id returns
        // false.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // If this runs before the first bind, both bits are pending and the listeners still get
        // attached; later calls set only 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, or 0x3 once a model is also set, so this branch
        // attaches both listeners; a later setViewModel alone gives 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarImage.setOnClickListener(mCallback1);
            this.nextBtn.setOnClickListener(mCallback2);
        }
    }
    // Listener Impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click while no view model is set does nothing.
        com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId is the number given when each wrapper was built: 1 for the avatar image and 2
        // for the next button. Any other value falls through and does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.onAvatarClicked();
                break;
            }
            case 2: {
                viewModel.onStartMessagingBtnClicked();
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
