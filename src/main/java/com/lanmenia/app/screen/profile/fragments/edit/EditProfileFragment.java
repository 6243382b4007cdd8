/*
 * Edits the user's first and last name, gender, birthday and avatar, with state kept in an
 * EditProfileViewModel built from the fragment's arguments. The view model drives the screen
 * through EditProfileViewAction, which this fragment implements by showing errors, the gender
 * picker, the image picker and the discard dialog. LiveData observers fill the avatar, gender and
 * birthday fields. The gender choice comes back from the child EditGenderFragment through
 * onSaveGenderClicked and is forwarded to the view model. Host callbacks go through an
 * EditProfileFragmentListener obtained from the parent fragment or the activity, which both
 * onStart and the image picker use.
 */
package com.lanmenia.app.screen.profile.fragments.edit;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentEditProfileBinding;
import com.lanmenia.app.dialog.UserDataChangedConfirmDialog;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.screen.common.edit_gender.EditGenderFragment;
import com.lanmenia.app.utils.DataInputUtils;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.view_utils.TextViewUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditProfileFragment
        extends BaseViewModelFragment<EditProfileViewModel.EditProfileViewAction, EditProfileViewModel, FragmentEditProfileBinding>
        implements EditProfileViewModel.EditProfileViewAction, EditGenderFragment.OnSaveGenderClickedListener,
        UserDataChangedConfirmDialog.UserDataChangedConfirmDialogListener {

    /**
     * The spaces are part of the pattern, so 5 March 2001 renders as "05  / Mar  /  2001" in an
     * English locale; MMM gives the abbreviated month name of the default locale.
     */
    private static final String BIRTHDAY_FORMAT = "dd  / MMM  /  yyyy";

    public static EditProfileFragment build() {
        return new EditProfileFragment();
    }

    /**
     * ViewModelProviders returns the instance already scoped to this fragment if one exists, so
     * the factory, and with it the read of getArguments, runs only on first creation.
     */
    @Override
    protected EditProfileViewModel createViewModel() {
        return ViewModelProviders.of(this, new GenericViewModelFactory<EditProfileViewModel>() {
            @Override
            protected EditProfileViewModel createInstance() {
                return new EditProfileViewModel(getArguments());
            }
        }).get(EditProfileViewModel.class);
    }

    private EditProfileFragmentListener listener;

    public interface IGetEditProfileFragmentListener {
        EditProfileFragmentListener getEditProfileFragmentListener();
    }

    /**
     * One of the parent fragment or the activity has to implement IGetEditProfileFragmentListener;
     * otherwise listener stays null, and onStart dereferences it.
     */
    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        if (getParentFragment() instanceof IGetEditProfileFragmentListener) {
            listener = ((IGetEditProfileFragmentListener) getParentFragment()).getEditProfileFragmentListener();
        } else if (getActivity() instanceof IGetEditProfileFragmentListener) {
            listener = ((IGetEditProfileFragmentListener) getActivity()).getEditProfileFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the screen is reported again after returning from
        // another screen.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected void setupView() {
        super.setupView();
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditFirstName, getBinding().editFirstName);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditLastName, getBinding().editLastName);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditGender, getBinding().editGender);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditBirthday, getBinding().editBirthday);

        TextViewUtils.listenErrorWatcher(getBinding().editFirstName, getBinding().layoutEditFirstName);
        TextViewUtils.listenErrorWatcher(getBinding().editLastName, getBinding().layoutEditLastName);
        TextViewUtils.listenErrorWatcher(getBinding().editGender, getBinding().layoutEditGender);
        TextViewUtils.listenErrorWatcher(getBinding().editBirthday, getBinding().layoutEditBirthday);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        // Observers use the fragment as lifecycle owner, so updates stop when it is destroyed and
        // the latest value is delivered again when it becomes active.
        getViewModel().getAvatar().observe(this, this::updateAvatar);
        getViewModel().getGender().observe(this, this::updateGender);
        getViewModel().getBirthday().observe(this, this::updateBirthday);
    }

    private void updateBirthday(Date birthdayDate) {
        if (birthdayDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(BIRTHDAY_FORMAT);
            String dateStr = sdf.format(birthdayDate);
            getBinding().editBirthday.setText(dateStr);
        } else {
            // A null date clears the field instead of leaving the previous value in place.
            getBinding().editBirthday.setText(null);
        }
    }

    private void updateGender(UserProfile.Gender gender) {
        getBinding().editGender.setText(DataInputUtils.getGenderText(gender));
    }

    private void updateAvatar(String avatarUrl) {
        DataInputUtils.loadAvatar(avatarUrl, getBinding().avatarImage, R.drawable.ic_add_avatar_placeholder);
    }

    /**
     * Unsaved changes show the confirmation dialog instead of leaving; the dialog's discard answer
     * arrives in onDismissDataChanges.
     */
    @Override
    public void onBackPressed() {
        if (getViewModel().userDataWasChanged()) {
            showOnDataChangedConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes the keyboard and finishes directly rather than going through onBackPressed, whose
     * change check would show the dialog again.
     */
    @Override
    public void onDismissDataChanges() {
        DeviceUtils.closeKeyboard(getView());
        finishScreen();
    }

    /**
     * The keyboard is hidden first. The picker is added to R.id.container in the child fragment
     * manager and reports back through onSaveGenderClicked.
     */
    @Override
    public void showGenderSelector(UserProfile.Gender currentGender) {
        hideBoard();
        EditGenderFragment.show(getChildFragmentManager(), R.id.container, currentGender);
    }

    /**
     * The view model picks which of these to call. Empty fields show the shared field_mandatory
     * text, and malformed names show a field-specific message.
     */
    @Override
    public void showEmptyFirstNameError() {
        TextViewUtils.showError(getBinding().layoutEditFirstName, R.string.field_mandatory);
    }

    @Override
    public void showIncorrectFirstNameError() {
        TextViewUtils.showError(getBinding().layoutEditFirstName, R.string.incorrect_first_name);
    }

    @Override
    public void showEmptyLastNameError() {
        TextViewUtils.showError(getBinding().layoutEditLastName, R.string.field_mandatory);
    }

    @Override
    public void showIncorrectLastNameError() {
        TextViewUtils.showError(getBinding().layoutEditLastName, R.string.incorrect_last_name);
    }

    @Override
    public void showEmptyGenderNameError() {
        TextViewUtils.showError(getBinding().layoutEditGender, R.string.field_mandatory);
    }

    @Override
    public void showImageLoaderSelector(ImageLoaderCallback callback, boolean hasCurrentImage) {
        listener.showImageLoaderSelector(callback, hasCurrentImage);
    }

    @Override
    public void showOnDataChangedConfirmDialog() {
        UserDataChangedConfirmDialog.show(getChildFragmentManager());
    }

    /**
     * Only a focused field closes the keyboard and loses focus. The root layout then takes focus
     * so that focus does not move on to another text field.
     */
    @Override
    public void hideBoard() {
        tryClearFocus(getBinding().editBirthday);
        tryClearFocus(getBinding().editGender);
        tryClearFocus(getBinding().editLastName);
        tryClearFocus(getBinding().editFirstName);
        getBinding().layout.requestFocus();
    }

    private void tryClearFocus(TextInputEditText editText) {
        if (editText.isFocused()) {
            DeviceUtils.closeKeyboard(editText);
            editText.clearFocus();
        }
    }

    @Override
    public void onSaveGenderClicked(UserProfile.Gender gender) {
        getViewModel().onSaveGenderClicked(gender);
    }

    /**
     * Returning this routes every view model action to this fragment.
     */
    @Override
    protected EditProfileViewModel.EditProfileViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_edit_profile;
    }

    /**
     * Adds the image picker on top of IDataFieldFragmentListener. The fragment only forwards the
     * request, so the host shows the picker and returns the result through the callback.
     */
    public interface EditProfileFragmentListener extends IDataFieldFragmentListener {
        void showImageLoaderSelector(ImageLoaderCallback callback, boolean hasCurrentImage);
    }
}
