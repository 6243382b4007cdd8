/*
 * Binds the choose-category layout and its included search-input binding to a
 * ChooseCategoryViewModel. The constructor maps views by index, links the included binding as a
 * child, and creates two click callbacks. A full invalidation (bit 0x4) is the only case in which
 * executeBindings touches this layout's own views, by attaching those listeners. Every pass also
 * runs the child's pending bindings. Clicks read the current view model at click time and call its
 * back or send handler.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.R;

public class FragmentChooseCategoryBindingImpl extends FragmentChooseCategoryBinding implements com.lanmenia.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots; the root (slot 0) includes view_choose_text_search_input, whose binding
        // is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_choose_text_search_input"},
            new int[] {3},
            new int[] {com.lanmenia.app.R.layout.view_choose_text_search_input});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 4 to 13; slots 1 and 2 (back button and send layout) are views tagged
        // for binding and read by index.
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.screen_expand, 5);
        sViewsWithIds.put(R.id.search_progress, 6);
        sViewsWithIds.put(R.id.categories_swipe, 7);
        sViewsWithIds.put(R.id.categories_list, 8);
        sViewsWithIds.put(R.id.bg_bottom_gradient, 9);
        sViewsWithIds.put(R.id.send_btn, 10);
        sViewsWithIds.put(R.id.send_btn_image, 11);
        sViewsWithIds.put(R.id.send_btn_group, 12);
        sViewsWithIds.put(R.id.container, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentChooseCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChooseCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included binding in slot 0, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.lanmenia.app.databinding.ViewChooseTextSearchInputBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendBtnLayout.setTag(null);
        // Links the included binding to this one as its container, so it is treated as part of
        // this binding.
        setContainedBinding(this.textSearchLayout);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanmenia.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.lanmenia.app.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The child is invalidated too, so a full rebind also refreshes the search input.
                mDirtyFlags = 0x4L;
        }
        textSearchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (textSearchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch of executeBindings tests 0x2; the click handlers read mViewModel at click
            // time, so a new model takes effect without a view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child needs the same lifecycle owner so any LiveData it observes follows the same
        // lifecycle.
        this.textSearchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSearchLayout((com.lanmenia.app.databinding.ViewChooseTextSearchInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSearchLayout(com.lanmenia.app.databinding.ViewChooseTextSearchInputBinding TextSearchLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Records that the child changed; the child's own bindings run in every pass
                    // through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        // The listeners are attached only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.sendBtnLayout.setOnClickListener(mCallback2);
        }
        // Runs regardless of the flags here, so the child's changes are applied whenever this
        // binding rebinds.
        executeBindingsOn(textSearchLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Reads the view model once into a local; with none set the back click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same null guard for the send button; a click before setViewModel does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSendButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
