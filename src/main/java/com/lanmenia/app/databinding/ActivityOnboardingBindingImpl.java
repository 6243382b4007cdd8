/*
 * Implements the onboarding binding. It maps six view slots, four by id and slots 0 and 1 from
 * tags. It attaches one click callback to the linear layout in slot 1, which forwards to the view
 * model's onGoBtnClicked. It observes no fields, so the only pending-work bits in mDirtyFlags are
 * bit 1 for a new view model and bit 2 for a full refresh.
 */
package com.lanmenia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel;

public class ActivityOnboardingBindingImpl extends ActivityOnboardingBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Carries source id 1, although the dispatch method does not read the id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback49;
    /**
     * All bits are set only during construction, until invalidateAll replaces them with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.page_indicator_0, 3);
        sViewsWithIds.put(R.id.page_indicator_1, 4);
        sViewsWithIds.put(R.id.page_indicator_2, 5);
    }

    public ActivityOnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityOnboardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit and the only one executeBindings acts on.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; other ids return false.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 triggers a bind that changes no view. The click callback reads mViewModel when
            // clicked, so a new model takes effect without rebinding.
            mDirtyFlags |= 1;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel viewModel = mViewModel;
        // The listener is attached only on a full refresh; the viewModel local is not used here.
        if ((dirtyFlags & 2) != 0) {

            this.mboundView1.setOnClickListener(mCallback49);
        }
    }

    /**
     * Ignores both sourceId and the view. It reads mViewModel once into a local and does nothing
     * while no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        OnBoardingViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;

        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onGoBtnClicked();
        }
    }
}
