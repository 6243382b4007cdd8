/*
 * Binds the blocked-users layout to a BlockedUsersViewModel and keeps two views in step with it:
 * the empty-state layout's visibility and the swipe layout's refresh spinner. The constructor maps
 * views by index, creates the back-click and pull-to-refresh callbacks, then marks everything
 * dirty. Changes to the observed hasItems and loadingState LiveData, a new view model, or a full
 * invalidation each set a bit in mDirtyFlags (0x1, 0x2, 0x4, 0x8). executeBindings takes a
 * snapshot of those bits, re-reads only the affected values, and updates only the views that
 * depend on them. Back clicks and refreshes are forwarded to the current view model, if one is
 * set.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;

public class FragmentBlockedListBindingImpl extends FragmentBlockedListBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener, com.lanmenia.app.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array; slots 0 to 3 are the root, back image,
        // empty-state layout and swipe layout, which the constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.data_divider, 5);
        sViewsWithIds.put(R.id.fragment_blocked_users_recycler_view, 6);
        sViewsWithIds.put(R.id.container, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback30;

    public FragmentBlockedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, covering indices 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBlockedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: hasItems in slot 0 and loadingState in slot 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags that let mapBindings find these views are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.noMessagesLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        mCallback30 = new com.lanmenia.app.generated.callback.OnRefreshListener(this, 2);
        // This runs after the callbacks exist, because the 0x8 pass of executeBindings installs
        // them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 is enough for a full rebind, because both value masks (0xd and
                // 0xe) include 0x8, so hasItems and loadingState are recomputed too.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the high bits the field starts with, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 (the view model) is recognised; any other id returns false so the
        // caller knows it was not applied.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new view model re-reads and re-registers both
            // LiveData fields, dropping observers on the old model's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for hasItems, 1 for
        // loadingState.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasItems((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<com.lanmenia.app.model.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasItems(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasItems, int fieldId) {
        // fieldId 0 is a change of the whole LiveData value; returning true asks the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<com.lanmenia.app.model.LoadingState> ViewModelLoadingState, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingStateRefreshing = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasItems = null;
        com.lanmenia.app.model.LoadingState viewModelLoadingStateGetValue = null;
        com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.lanmenia.app.model.LoadingState> viewModelLoadingState = null;
        java.lang.Boolean viewModelHasItemsGetValue = null;
        boolean booleanViewModelHasItemsGetValue = false;
        int anotherViewModelViewStateEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                // With no view model, viewModelHasItems stays null, and registering null drops any
                // earlier observer in slot 0.
                if (viewModel != null) {
                    // read viewModel.hasItems
                    viewModelHasItems = viewModel.hasItems;
                }
                updateLiveDataRegistration(0, viewModelHasItems);


                if (viewModelHasItems != null) {
                    // read viewModel.hasItems.getValue()
                    viewModelHasItemsGetValue = viewModelHasItems.getValue();
                }


                // read boolean viewModel.hasItems.getValue()
                booleanViewModelHasItemsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasItemsGetValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(booleanViewModelHasItemsGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (viewModel.hasItems.getValue()) ? (View.GONE) : (View.VISIBLE)
                anotherViewModelViewStateEmptyViewVISIBLEViewGONE = ((booleanViewModelHasItemsGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0xeL) != 0) {

                // Slot 1 follows the same pattern for loadingState: a null view model leaves it
                // null and unregisters the slot.
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.getLoadingState().getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }



                    // read viewModel.getLoadingState().getValue() == LoadingState.REFRESHING
                    viewModelLoadingStateRefreshing = (viewModelLoadingStateGetValue) == (com.lanmenia.app.model.LoadingState.REFRESHING);
            }
        }
        // Listeners are attached only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback29);
            this.mboundView3.setOnRefreshListener(mCallback30);
        }
        // Each view is written only when a bit it depends on is set, so unrelated changes leave it
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setRefreshing(viewModelLoadingStateRefreshing);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.noMessagesLayout.setVisibility(anotherViewModelViewStateEmptyViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field is read once into a local so the null check and the call use the same object;
        // with no view model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onBackClicked();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Without a view model the refresh is dropped; the spinner itself is only driven by
        // loadingState in executeBindings.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
