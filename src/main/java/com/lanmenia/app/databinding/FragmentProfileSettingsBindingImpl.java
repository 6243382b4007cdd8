/*
 * Binds the profile settings layout to a ProfileSettingsViewModel by wiring eleven tappable views
 * to click listeners that forward taps to the view model. The constructor maps the inflated view
 * tree into an array, clears binding tags and builds one listener per source id. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later consumes
 * those bits. Listeners are attached only on a full rebind, and each tap reads the current
 * mViewModel, so replacing the view model needs no rewiring; mDirtyFlags is always read and
 * written while synchronized on the binding.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;

public class FragmentProfileSettingsBindingImpl extends FragmentProfileSettingsBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved into the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding tag get slots after the tagged ones: tagged views fill 0
        // to 11, with 0 as the root, and these five take 12 to 16, which is why mapBindings is
        // asked for 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.data_divider, 13);
        sViewsWithIds.put(R.id.profile_layout, 14);
        sViewsWithIds.put(R.id.version_info_tv, 15);
        sViewsWithIds.put(R.id.container, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.LinearLayout subscriptionLayout;
    // listeners
    private final android.view.View.OnClickListener mBlockedUserCallback;
    private final android.view.View.OnClickListener mAvatarCallback;
    private final android.view.View.OnClickListener mDeleteAccountCallback;
    private final android.view.View.OnClickListener mFaqCallback;
    private final android.view.View.OnClickListener mTermsCallback;
    private final android.view.View.OnClickListener mPrivacyCallback;
    private final android.view.View.OnClickListener mProfileEditCallback;
    private final android.view.View.OnClickListener mBackCallback;
    private final android.view.View.OnClickListener mSubscriptionCallback;
    private final android.view.View.OnClickListener mLogOutCallback;
    private final android.view.View.OnClickListener mReportAbuseCallback;

    /**
     * mapBindings walks root and returns the 17-slot array that the private constructor unpacks by
     * index.
     */
    public FragmentProfileSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The abstract class receives the views it exposes, each cast from its slot; the root, the
        // back button and the subscription layout stay private to this class.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            );
        // Clearing the tags removes the binding markers the layout put on these views, so each
        // view's tag is free once mapping is done.
        this.avatarImage.setTag(null);
        this.blockedLayout.setTag(null);
        this.deleteLayout.setTag(null);
        this.faqLayout.setTag(null);
        this.logOutLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.subscriptionLayout = (android.widget.LinearLayout) bindings[11];
        this.subscriptionLayout.setTag(null);
        this.nameTv.setTag(null);
        this.privacyLayout.setTag(null);
        this.reportAbuseLayout.setTag(null);
        this.termsLayout.setTag(null);
        // setRootTag links root back to this binding, so a later lookup or bind on the same view
        // finds it.
        setRootTag(root);
        // listeners
        mBlockedUserCallback = new OnClickListener(this, 4);
        // These listeners each hold this binding and a source id from 1 to 11;
        // _internalCallbackOnClick switches on that id, so an id given here must match its case
        // there.
        mAvatarCallback = new OnClickListener(this, 2);
        mDeleteAccountCallback = new OnClickListener(this, 10);
        mFaqCallback = new OnClickListener(this, 8);
        mTermsCallback = new OnClickListener(this, 6);
        mPrivacyCallback = new OnClickListener(this, 7);
        mProfileEditCallback = new OnClickListener(this, 3);
        mBackCallback = new OnClickListener(this, 1);
        mSubscriptionCallback = new OnClickListener(this, 11);
        mLogOutCallback = new OnClickListener(this, 9);
        mReportAbuseCallback = new OnClickListener(this, 5);
        // Schedules the first full pass; no view has a listener until executeBindings runs with
        // bit 0x2 set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 rather than OR-ing it in; a pending 0x1 is dropped without
     * loss because executeBindings acts only on 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit, full rebind or view model, is waiting for executeBindings.
     */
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
        // Only variable id 2 is handled; any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted, and taps then reach no view model. Example: after the first pass this sets
     * the flags to 0x1, executeBindings sees 0x1 & 0x2 == 0 and touches no view, yet the next tap
     * reaches the new model because the callback reads mViewModel at tap time.
     */
    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The super constructor was given a local field count of 0, so no observable field can report
     * a change here and the answer is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listeners never change, so they are only set on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarImage.setOnClickListener(mAvatarCallback);
            this.blockedLayout.setOnClickListener(mBlockedUserCallback);
            this.deleteLayout.setOnClickListener(mDeleteAccountCallback);
            this.faqLayout.setOnClickListener(mFaqCallback);
            this.logOutLayout.setOnClickListener(mLogOutCallback);
            this.backButton.setOnClickListener(mBackCallback);
            this.subscriptionLayout.setOnClickListener(mSubscriptionCallback);
            // Profile editing opens from a tap on the name text view.
            this.nameTv.setOnClickListener(mProfileEditCallback);
            this.privacyLayout.setOnClickListener(mPrivacyCallback);
            this.reportAbuseLayout.setOnClickListener(mReportAbuseCallback);
            this.termsLayout.setOnClickListener(mTermsCallback);
        }
    }
    /**
     * Each tap from the listeners above lands here. For example, the back button's listener
     * carries id 1 and calls onBackClicked; an id outside 1 to 11 matches no case and does
     * nothing, and a null view model turns every case into a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onBackClicked();
                }
                return;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onAvatarClicked();
                }
                return;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onProfileEditClicked();
                }
                return;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onBlockedUserClicked();
                }
                return;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onReportAbuseClicked();
                }
                return;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.onTermsClicked();
                }
                return;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.onPrivacyClicked();
                }
                return;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.onFAQClicked();
                }
                return;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.onLogOutClicked();
                }
                return;
            }
            case 10: {
                if (viewModel != null) {
                    viewModel.onDeleteAccountClicked();
                }
                return;
            }
            case 11: {
                if (viewModel != null) {
                    viewModel.onSubscriptionBtnClicked();
                }
                return;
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
