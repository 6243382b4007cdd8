/*
 * Builds the subscription binding from a FrameLayout root that includes three subscription
 * layouts, each with its own child binding. The parent binding treats the children as its three
 * observed fields: a change in child n sets bit 1<<n through onFieldChange, and any rebind pass
 * executes all three children. invalidateAll, hasPendingBindings and setLifecycleOwner are each
 * forwarded to the children, so calling them here covers the whole tree.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;

/**
 * Binds the three included subscription pages; the fragment shows one of them.
 */
public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 4 slots; setIncludes on slot 0 says the root holds the three layouts,
        // bound into slots 1, 2 and 3 in the listed order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_subscription_0", "layout_subscription_1", "layout_subscription_2"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_subscription_0, R.layout.layout_subscription_1, R.layout.layout_subscription_2});
        // No id-only views are tracked, just the root and the includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one per child, numbered 0 to 2 as onFieldChange expects.
        super(bindingComponent, root, 3
            , (com.lanmenia.app.databinding.LayoutSubscription0Binding) bindings[1]
            , (com.lanmenia.app.databinding.LayoutSubscription1Binding) bindings[2]
            , (com.lanmenia.app.databinding.LayoutSubscription2Binding) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each child as contained in this binding so its changes come back through
        // onFieldChange.
        setContainedBinding(this.subscription0);
        setContainedBinding(this.subscription1);
        setContainedBinding(this.subscription2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, above the per-child bits 0x1, 0x2 and 0x4; the
                // children are invalidated too, so a full refresh reaches their views.
                mDirtyFlags = 0x8L;
        }
        subscription0.invalidateAll();
        subscription1.invalidateAll();
        subscription2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first; then the children are asked in order, and the first true
        // ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subscription0.hasPendingBindings()) {
            return true;
        }
        if (subscription1.hasPendingBindings()) {
            return true;
        }
        if (subscription2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner as this binding.
        subscription0.setLifecycleOwner(lifecycleOwner);
        subscription1.setLifecycleOwner(lifecycleOwner);
        subscription2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child that changed; any id other than 0 to 2 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscription0((com.lanmenia.app.databinding.LayoutSubscription0Binding) object, fieldId);
            case 1 :
                return onChangeSubscription1((com.lanmenia.app.databinding.LayoutSubscription1Binding) object, fieldId);
            case 2 :
                return onChangeSubscription2((com.lanmenia.app.databinding.LayoutSubscription2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscription0(com.lanmenia.app.databinding.LayoutSubscription0Binding Subscription0, int fieldId) {
        // Only fieldId 0 marks the binding dirty; e.g. subscription0 reporting 0 sets bit 0x1 and
        // returns true, while any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription1(com.lanmenia.app.databinding.LayoutSubscription1Binding Subscription1, int fieldId) {
        // Same rule for the second child, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription2(com.lanmenia.app.databinding.LayoutSubscription2Binding Subscription2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock before the children run.
            mDirtyFlags = 0;
        }
        // Every pass executes all three children in order 0, 1, 2, whatever bits were set.
        executeBindingsOn(subscription0);
        executeBindingsOn(subscription1);
        executeBindingsOn(subscription2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
