/*
 * Binds activity_main to a MainViewModel. The model's hasItems LiveData switches between a
 * ScrollView and the SwipeRefreshLayout, and two views send clicks to the model. Setting the
 * model, a hasItems change or invalidateAll each sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes the flags, recomputes the visibilities and, on a full refresh only,
 * attaches the click listeners. Those listeners call back into _internalCallbackOnClick, which
 * reads the view model at click time.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.BR;
import com.lanmenia.app.R;

/**
 * Implementing the Listener lets both click listeners route through one method that switches on
 * their source id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 are not listed here. mapBindings finds those views by the tags the layout
        // gives to views that carry expressions. The ids below fill slots 5 to 15.
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.swiper, 6);
        sViewsWithIds.put(R.id.chat_recycler_view, 7);
        sViewsWithIds.put(R.id.footer, 8);
        sViewsWithIds.put(R.id.footer_text, 9);
        sViewsWithIds.put(R.id.no_messages_layout, 10);
        sViewsWithIds.put(R.id.empty_text, 11);
        sViewsWithIds.put(R.id.loading_messages_layout, 12);
        sViewsWithIds.put(R.id.left_corner, 13);
        sViewsWithIds.put(R.id.right_corner, 14);
        sViewsWithIds.put(R.id.container, 15);
    }
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ScrollView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at 0, tagged views at 1 to 4, and id-mapped views at 5 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the hasItems LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The tags that located these views are cleared now that each view is held in a field.
        this.addChat.setTag(null);
        this.dataBackground.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.lanmenia.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is the only bit that makes executeBindings
                // attach the click listeners, and it also falls inside the 0x7 mask, so the
                // visibilities are recomputed as well.
                mDirtyFlags = 0x4L;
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
        // Id 2 is the only one accepted and is routed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lanmenia.app.screen.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model. The LiveData observer is moved to that model's
            // hasItems later, during executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the hasItems LiveData; changes from any other slot
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasItems((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasItems(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasItems, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true; any other property id
        // is treated as no change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasItemsViewGONEViewVISIBLE = 0;
        com.lanmenia.app.screen.main.MainViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasItemsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewGONEViewVISIBLE = false;
        int javaLangObjectAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasItems = null;

        // Any of the three bits (hasItems changed, new model, full refresh) means the visibilities
        // depend on stale data.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasItems
                    viewModelHasItems = viewModel.getHasItems();
                }
                // Registering null drops any earlier observer. So when the model is null or has no
                // hasItems, the old LiveData stops triggering passes.
                updateLiveDataRegistration(0, viewModelHasItems);


                if (viewModelHasItems != null) {
                    // read viewModel.hasItems.getValue()
                    viewModelHasItemsGetValue = viewModelHasItems.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasItems.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasItemsGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasItems.getValue()) ? View.GONE : View.VISIBLE
                viewModelHasItemsViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewGONEViewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasItems.getValue()) ? View.VISIBLE : View.GONE
                javaLangObjectAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewGONEViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            this.mboundView3.setVisibility(viewModelHasItemsViewGONEViewVISIBLE);
            this.swipeRefreshLayout.setVisibility(javaLangObjectAndroidxDatabindingViewDataBindingSafeUnboxViewModelHasItemsGetValueViewVISIBLEViewGONE);
        }
        // The listeners read mViewModel only when clicked, so setting them once on a full refresh
        // is enough, even after the model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.addChat.setOnClickListener(mCallback28);
            this.mboundView1.setOnClickListener(mCallback27);
        }
    }

    // sourceId 1 is the settings icon, sourceId 2 the add-chat button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // If no view model is set when a click arrives, the click is ignored.
        switch(sourceId) {
            case 1: {
                com.lanmenia.app.screen.main.MainViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 2: {
                com.lanmenia.app.screen.main.MainViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddChatClicked();
                }
                break;
            }
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x4 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
