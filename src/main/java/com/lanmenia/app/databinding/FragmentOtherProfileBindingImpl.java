/*
 * Connects the profile layout's four clickable views to the view model: the constructor maps the
 * tree into 13 slots, creates one click listener per source id 1 to 4 and schedules a first
 * rebind. That rebind, driven by the invalidate bit 0x2, attaches the listeners. Every later click
 * lands in _internalCallbackOnClick, which reads the current mViewModel and calls the handler for
 * that source. Setting a new view model only raises bit 0x1, because listeners look the model up
 * at click time rather than holding it.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;

/**
 * The root swallows clicks (onFakeClick); back, avatar and block button call the view model.
 */
public class FragmentOtherProfileBindingImpl extends FragmentOtherProfileBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bindings are listed, as slots 4 to 12; slots 0 to 3 are the four
        // clickable views, found by mapBindings without this table, for 13 slots in all.
        sViewsWithIds.put(R.id.name_tv, 4);
        sViewsWithIds.put(R.id.layout_edit_age, 5);
        sViewsWithIds.put(R.id.edit_age, 6);
        sViewsWithIds.put(R.id.layout_edit_gender, 7);
        sViewsWithIds.put(R.id.edit_gender, 8);
        sViewsWithIds.put(R.id.layout_edit_phone, 9);
        sViewsWithIds.put(R.id.edit_phone, 10);
        sViewsWithIds.put(R.id.block_img, 11);
        sViewsWithIds.put(R.id.block_tv, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The back image in slot 1; its clicks reach onBackClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public FragmentOtherProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOtherProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become avatarImage and blockBtn; slots 4 to 12 fill the rest in the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.avatarImage.setTag(null);
        this.blockBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener hands its source id back to this object; ids 1 to 4 match the cases in
        // _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // The listeners exist before the first rebind is scheduled, since that rebind attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is kept for view model changes.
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
        // Id 2 is the view model, the same id passed to notifyPropertyChanged; any other id
        // returns false, and a value of another type under id 2 fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing the view model property are told, then a rebind is scheduled; that
        // rebind finds only bit 0x1, which executeBindings does not act on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change arriving during binding sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full invalidation, e.g. the first pass, where the flags are 0x2; a pass
        // after setViewModel alone has 0x1 and skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
            this.avatarImage.setOnClickListener(mCallback3);
            this.blockBtn.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileViewModel viewModel = mViewModel;
        // With a null model every case returns without acting; a sourceId outside 1 to 4 matches
        // no case and nothing happens.
        switch(sourceId) {
            // Source 1 is the root layout.
            case 1: {
                if (viewModel != null) {
                    viewModel.onFakeClick();
                }
                return;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                return;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onAvatarClicked();
                }
                return;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onBlockBtnClicked();
                }
                return;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
