/*
 * Connects the message-room screen's views to a MessageRoomViewModel. It maps 31 view slots and
 * attaches eight click callbacks that forward to view-model handlers. It also keeps the room time
 * text in two-way sync with the view model's dateText LiveData. All pending work is tracked in the
 * bit mask mDirtyFlags: bit 1 means the dateText value changed, bit 2 means the view model was
 * replaced, and bit 4 asks for a full refresh. setViewModel, onFieldChange and invalidateAll only
 * set bits and request a rebind. executeBindings later takes and clears the mask under the lock
 * and updates only the views those bits affect.
 */
package com.lanmenia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.R;
import com.lanmenia.app.generated.callback.OnClickListener;
import com.lanmenia.app.screen.room.MessageRoomViewModel;

/**
 * Acts as the Listener for every click callback it creates, so each click on a bound view comes
 * back to _internalCallbackOnClick with that callback's source id.
 */
public class ActivityMessageRoomBindingImpl extends ActivityMessageRoomBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to their slots 10 to 30 in the bindings array; slots 0 to 9 are
     * filled from binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds a view that has no id, so it is reachable only through its slot; it receives the
     * callback with source id 1, which calls onBackBtnClicked.
     */
    @NonNull
    private final ImageView mboundView1;
    /**
     * Holds a view that has no id; it receives the callback with source id 4, which calls
     * onNewEmojiBtnClicked.
     */
    @NonNull
    private final ImageView mboundView4;
    /**
     * Each mCallbackN carries source id N minus 40; for example, mCallback47 carries 7 and
     * dispatches to onScrollBtnClicked.
     */
    @NonNull
    private final View.OnClickListener mCallback47;
    @NonNull
    private final View.OnClickListener mCallback43;
    @NonNull
    private final View.OnClickListener mCallback42;
    @NonNull
    private final View.OnClickListener mCallback48;
    @NonNull
    private final View.OnClickListener mCallback44;
    @NonNull
    private final View.OnClickListener mCallback45;
    @NonNull
    private final View.OnClickListener mCallback46;
    @NonNull
    private final View.OnClickListener mCallback41;
    /**
     * Called by the text watcher that executeBindings installs on roomTimeTv, once for each text
     * edit. It reads mViewModel fresh each time, so it follows view-model replacement. If the view
     * model or its dateText is null, the edit is dropped. Writing the value marks bit 1 and
     * triggers a rebind, and TextViewBindingAdapter.setText skips unchanged text, so the round
     * trip does not loop.
     */
    private InverseBindingListener roomTimeTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.dateText
            String roomTimeTvandroidTextAttr = TextViewBindingAdapter.getTextString(roomTimeTv);
            MessageRoomViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDateText = viewModel.getDateText();
                if (viewModelDateText != null) {
                    viewModelDateText.setValue(roomTimeTvandroidTextAttr);
                }
            }
        }
    };
    /**
     * All bits are set only while the object is being built; the constructor's invalidateAll
     * replaces them with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_layout, 10);
        sViewsWithIds.put(R.id.background_image, 11);
        sViewsWithIds.put(R.id.anonymous_shadow, 12);
        sViewsWithIds.put(R.id.btn_layout, 13);
        sViewsWithIds.put(R.id.send_preset_message_layout, 14);
        sViewsWithIds.put(R.id.new_message_tv, 15);
        sViewsWithIds.put(R.id.unblock_tv, 16);
        sViewsWithIds.put(R.id.block_img, 17);
        sViewsWithIds.put(R.id.send_message_layout, 18);
        sViewsWithIds.put(R.id.add_message_et, 19);
        sViewsWithIds.put(R.id.send_message_btn, 20);
        sViewsWithIds.put(R.id.add_emoji_layout, 21);
        sViewsWithIds.put(R.id.add_emoji_list, 22);
        sViewsWithIds.put(R.id.message_recycler_view, 23);
        sViewsWithIds.put(R.id.negative_timer_layout, 24);
        sViewsWithIds.put(R.id.negative_msg_tv, 25);
        sViewsWithIds.put(R.id.bg_bottom_gradient, 26);
        sViewsWithIds.put(R.id.scroll_btn_frame, 27);
        sViewsWithIds.put(R.id.reveal_identity_tv, 28);
        sViewsWithIds.put(R.id.reveal_identity_icon, 29);
        sViewsWithIds.put(R.id.container, 30);
    }

    /**
     * mapBindings walks root and fills an array of 31 slots: ids found through sViewsWithIds, and
     * tagged views for the rest.
     */
    public ActivityMessageRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityMessageRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 of those is dateText. The casts
        // must follow the superclass constructor's parameter order, because a slot in the wrong
        // place fails at run time with a ClassCastException.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (co.kovar.lanmenia.EmojiEditText) bindings[19]
                , (android.view.View) bindings[12]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.view.View) bindings[26]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[30]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[27]
                , (android.widget.TextView) bindings[20]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[6]
                , (com.lanmenia.app.widget.AutofitTextView) bindings[16]
        );
        // Binding tags are cleared once their views are mapped, and setRootTag ties the root view
        // to this binding so a later bind call on it finds this instance.
        this.avatarImage.setTag(null);
        this.dataBackground.setTag(null);
        this.interlocutorNameTv.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.newMessageBtn.setTag(null);
        this.revealIdentityBtn.setTag(null);
        this.roomTimeTv.setTag(null);
        this.scrollBtn.setTag(null);
        this.unblockBtnLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 7);
        mCallback43 = new OnClickListener(this, 3);
        mCallback42 = new OnClickListener(this, 2);
        mCallback48 = new OnClickListener(this, 8);
        mCallback44 = new OnClickListener(this, 4);
        mCallback45 = new OnClickListener(this, 5);
        mCallback46 = new OnClickListener(this, 6);
        mCallback41 = new OnClickListener(this, 1);
        // Schedules the first full bind; without it, no listeners or text are ever applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only place bit 4 is set, and bit 4 is the only bit that installs
            // listeners. It also lies inside mask 7, so the time text is rebound too.
            mDirtyFlags = 4;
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
        // Variable id 2 is the view model. Any other id returns false so the caller knows the
        // variable is not part of this layout. A value of the wrong type throws
        // ClassCastException.
        if (2 == variableId) {
            setViewModel((com.lanmenia.app.screen.room.MessageRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 2, so listeners are not reinstalled. They are fixed objects that read
     * mViewModel at click time, which makes reinstalling them unnecessary. Passing null hides the
     * time view on the next bind.
     */
    public void setViewModel(@Nullable com.lanmenia.app.screen.room.MessageRoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the dateText LiveData registered in executeBindings; any other field id
        // is not observed here.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDateText, int fieldId) {
        // Only field id 0 counts as a change of the observed value and marks bit 1; other ids
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. Changes that arrive during this bind
        // then set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenia.app.screen.room.MessageRoomViewModel viewModel = mViewModel;
        java.lang.String viewModelDateTextGetValue = null;
        boolean viewModelDateTextGetValueliveDataNotNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDateText = null;
        int viewModelDateTextGetValuelivedDataNotNullViewVISIBLEViewGONE = 0;

        // Mask 7 matches any of bits 1, 2 and 4, so a changed value, a new view model or a full
        // refresh all re-read dateText.
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {
                // read viewModel.dateText
                viewModelDateText = viewModel.getDateText();
            }
            // Moves the observation on slot 0 to the current view model's dateText. Passing null
            // removes the old registration, so a replaced view model's LiveData no longer triggers
            // rebinds.
            updateLiveDataRegistration(0, viewModelDateText);


            if (viewModelDateText != null) {
                // read viewModel.dateText.getValue()
                viewModelDateTextGetValue = viewModelDateText.getValue();
            }


            // read viewModelDateTextGetValue != null
            viewModelDateTextGetValueliveDataNotNull = (viewModelDateTextGetValue) != (null);
            if ((dirtyFlags & 7) != 0) {
                if (viewModelDateTextGetValueliveDataNotNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }


            // read viewModelDateTextGetValue != null ? View.VISIBLE : View.GONE
            viewModelDateTextGetValuelivedDataNotNullViewVISIBLEViewGONE = ((viewModelDateTextGetValueliveDataNotNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full refresh, which in practice is the first bind after
        // construction or a later invalidateAll.
        if ((dirtyFlags & 4) != 0) {

            this.avatarImage.setOnClickListener(mCallback43);
            this.interlocutorNameTv.setOnClickListener(mCallback42);
            this.mboundView1.setOnClickListener(mCallback41);
            this.mboundView4.setOnClickListener(mCallback44);
            this.newMessageBtn.setOnClickListener(mCallback45);
            this.revealIdentityBtn.setOnClickListener(mCallback48);
            // Installs only the after-change hook, which runs the inverse listener so user edits
            // reach dateText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.roomTimeTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, roomTimeTvandroidTextAttrChanged);
            this.scrollBtn.setOnClickListener(mCallback47);
            this.unblockBtnLayout.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 7) != 0) {

            // The text is set before the visibility, so a view that becomes visible already shows
            // the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roomTimeTv, viewModelDateTextGetValue);
            this.roomTimeTv.setVisibility(viewModelDateTextGetValuelivedDataNotNullViewVISIBLEViewGONE);
        }
    }

    /**
     * Routes clicks by source id. Id 1 goes to back, 2 and 3 to user, 4 to emoji, 5 to new
     * message, 6 to unblock, 7 to scroll and 8 to reveal. Each case copies mViewModel into a local
     * once, so a concurrent setViewModel cannot null it between the check and the call. Clicks
     * with no view model, and unknown ids, do nothing. The clicked view is not used.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onBackBtnClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onScrollBtnClicked();
                }
                break;
            }
            // Ids 3 and 2 both lead to onUserClicked; they come from the avatar image and the
            // interlocutor name respectively.
            case 3: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onUserClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onUserClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onRevealBtnClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onUnBlockBtnClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onNewEmojiBtnClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MessageRoomViewModel viewModel = mViewModel;
                boolean viewModelNotNull = false;

                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onNewMessageBtnClicked();
                }
                break;
            }
        }
    }
}
