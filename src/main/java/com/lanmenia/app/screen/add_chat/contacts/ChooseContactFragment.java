/*
 * Lets the user pick a phone contact, or type a new phone number, to start a chat. The view model
 * loads contacts behind a permission check, and they arrive through LiveData to fill the
 * PhoneContactAdapter. The search field filters that adapter after a 500 ms debounce and again on
 * the keyboard search action. Typing a phone-like string shows it formatted on a fixed "new
 * contact" row. Tapping a contact or that row makes the view model fetch user info, and the result
 * comes back through onUserInfoLoaded to the listener taken from the parent fragment or activity.
 */
package com.lanmenia.app.screen.add_chat.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentChooseContactBinding;
import com.lanmenia.app.model.PhoneContact;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.add_chat.contacts.adapter.PhoneContactAdapter;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.PhoneUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.view_utils.EditTextDebounce;
import com.lanmenia.app.utils.view_utils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class ChooseContactFragment extends BaseViewModelFragment<ChooseContactViewModel.ChooseContactViewAction,
        ChooseContactViewModel, FragmentChooseContactBinding>
        implements ChooseContactViewModel.ChooseContactViewAction {

    /**
     * Set in setupFragmentListener from the parent fragment or activity. onStart and
     * onUserInfoLoaded call it directly, so one of those hosts has to implement
     * IGetChooseContactFragmentListener.
     */
    private ChooseContactFragmentListener listener;
    private PhoneContactAdapter contactsAdapter;

    /**
     * Passed to EditTextDebounce with 500 in setupView; it filters the adapter by the trimmed
     * text, so contactsAdapter must already exist when it fires.
     */
    private EditTextDebounce.DebounceCallback mDebounceCallback = new EditTextDebounce.DebounceCallback() {
        @Override
        public void onFinished(String string) {
            contactsAdapter.filter(string.trim());
            Log.d(TAG, "Search contacts result: " + string.trim());
        }
    };

    public static ChooseContactFragment build() {
        return new ChooseContactFragment();
    }

    @Override
    protected ChooseContactViewModel createViewModel() {
        // The factory calls the package-private no-arg constructor, and ViewModelProviders keeps
        // one instance for this fragment's scope, so the same view model survives configuration
        // changes.
        return ViewModelProviders.of(this, new GenericViewModelFactory<ChooseContactViewModel>() {
            @NonNull
            @Override
            protected ChooseContactViewModel createInstance() {
                return new ChooseContactViewModel();
            }
        }).get(ChooseContactViewModel.class);
    }

    @Override
    protected void setupView() {
        // Starts the permission check and contact load; the list arrives later through the
        // LiveData observed in setupObservers.
        getViewModel().checkPermissionAndLoadContacts();
        DeviceUtils.closeKeyboard(getView());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        getBinding().contactsList.setLayoutManager(linearLayoutManager);
        // Starts empty; setupPhoneList replaces its contents once contacts arrive.
        contactsAdapter = new PhoneContactAdapter(new ArrayList<>());
        getBinding().contactsList.setAdapter(contactsAdapter);
        // Draws a divider between rows with the rv_divider drawable. requireNonNull throws at once
        // if the context or the drawable is missing.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                Objects.requireNonNull(getContext()), linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(),
                R.drawable.rv_divider)));
        getBinding().contactsList.addItemDecoration(dividerItemDecoration);
        EditTextDebounce.create(getBinding().searchLayout.searchEdit)
                .watch(mDebounceCallback, 500);

        setupNewContactView();
    }

    /**
     * Reuses the contact row layout as a fixed "new contact" entry with a placeholder avatar and a
     * fixed label. The phone line stays hidden until the search text looks like a number.
     */
    private void setupNewContactView() {
        getBinding().newContact.contactPhoto.setImageResource(R.drawable.ic_add_avatar_placeholder);
        getBinding().newContact.contactName.setText(R.string.add_chat_screen_new_contact);
        ViewUtils.hide(getBinding().newContact.contactPhone);
    }

    @Override
    protected void setupListeners() {
        ItemClickSupport.addTo(getBinding().contactsList).setDebounceClickListener(this);

        // Tapping a row sends the contact's name, and its phone after PhoneUtils.clearPhoneNumber,
        // to loadUserInfo. A null item at that position is ignored.
        ItemClickSupport.addTo(getBinding().contactsList).setOnItemClickListener(
                (recyclerView, position, v) -> {
                    if (contactsAdapter.getItem(position) != null) {
                        String contactName = contactsAdapter.getItem(position).getName();
                        String contactPhone = PhoneUtils.clearPhoneNumber(contactsAdapter.getItem(position).getPhone());
                        getViewModel().loadUserInfo(contactName, contactPhone);
                    }
                });

        // The keyboard search key filters at once with the trimmed text and closes the keyboard.
        // Returning true consumes that action; other actions return false and fall through.
        getBinding().searchLayout.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = getBinding().searchLayout.searchEdit.getText().toString().trim();

                contactsAdapter.filter(search);
                Log.d(TAG, "Search contacts result: " + search);
                DeviceUtils.closeKeyboard(getBinding().searchLayout.searchEdit);
                return true;
            }
            return false;
        });

        getBinding().searchLayout.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On every change, decides whether the text looks like a phone number. If it does,
                // the new-contact row shows it formatted; otherwise the phone line is hidden and
                // cleared. The row click later reads that line as the number.
                if (isTryEnterPhone(s.toString())) {
                    ViewUtils.show(getBinding().newContact.contactPhone);
                    getBinding().newContact.contactPhone.setText(PhoneUtils.getFormattedPhone(s));
                } else {
                    ViewUtils.hide(getBinding().newContact.contactPhone);
                    getBinding().newContact.contactPhone.setText(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().newContact.getRoot().setOnClickListener(v -> {
            // Reads the number from the formatted phone line, not from the search field; when that
            // line is hidden its text was cleared, so an empty string reaches the validator.
            String phone = getBinding().newContact.contactPhone.getText().toString();
            if (ValidatorUtils.isPhoneValidWOCountryCode(phone)) {
                List<PhoneContact> result = contactsAdapter.getItemByPhone(phone);
                // When an existing contact has this number, its name and stored phone are used;
                // otherwise the generic new-contact label stands in as the name and the typed
                // number as the phone.
                if (result != null && result.size() > 0) {
                    getViewModel().loadUserInfo(result.get(0).getName(), result.get(0).getPhone());
                } else {
                    String contactName = getString(R.string.add_chat_screen_new_contact);
                    getViewModel().loadUserInfo(contactName, phone);
                }
            } else {
                showMessage(R.string.phone_invalid);
            }
        });
    }

    private boolean isTryEnterPhone(String s) {
        // Empty or null text is never treated as a phone; only non-empty text goes to
        // PhoneUtils.isPhoneExpression.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return PhoneUtils.isPhoneExpression(s);
    }

    @Override
    public void onUserInfoLoaded(String contactName, String contactPhone, DateTime nextNegativeTime,
                                 UserProfile userProfile) {
        // Forwards the view model's result. nextNegativeTime and userProfile are both null when no
        // user was found or a request failed.
        listener.onSelectContact(contactPhone, contactName, nextNegativeTime, userProfile);
    }


    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        getViewModel().getPhoneContacts().observe(this, this::setupPhoneList);
    }

    private void setupPhoneList(List<PhoneContact> phoneContacts) {
        // Clearing the text triggers onTextChanged with an empty string, which hides and clears
        // the new-contact phone line before the list is swapped.
        getBinding().searchLayout.searchEdit.setText("");
        contactsAdapter.setContacts(phoneContacts);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment is checked first, so a nesting fragment wins over the activity; if
        // neither implements the interface, listener stays null.
        if (getParentFragment() instanceof IGetChooseContactFragmentListener) {
            listener = ((IGetChooseContactFragmentListener) getParentFragment()).getChooseContactFragmentListener();
        } else if (getActivity() instanceof IGetChooseContactFragmentListener) {
            listener = ((IGetChooseContactFragmentListener) getActivity()).getChooseContactFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports TAG as the opened screen each time the fragment starts.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected ChooseContactViewModel.ChooseContactViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_contact;
    }

    public interface ChooseContactFragmentListener extends IDataFieldFragmentListener {
        void onSelectContact(String contactPhone, String contactName,
                             DateTime nextNegativeTime, UserProfile userProfile);
    }

    public interface IGetChooseContactFragmentListener {
        ChooseContactFragmentListener getChooseContactFragmentListener();
    }
}
