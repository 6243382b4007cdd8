/*
 * Collects a user's first name, last name and gender on an authorization screen, and hosts a
 * country phone-code picker and a terms and privacy notice with tappable phrases. The fragment is
 * both the view and the view-action handler for EnterPersonalInfoViewModel. LiveData observers
 * push gender, the code list and the selected code into the views. The view model posts actions
 * back for field errors, button opacity, picker visibility and a successful send. Gender is chosen
 * in a child EditGenderFragment, whose save callback is forwarded to the view model, and a
 * successful send is passed on to the host's listener.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_personal_info;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentEnterPersonalInfoBinding;
import com.lanmenia.app.model.PhoneCodeModel;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.screen.authorization.fragments.phone.adapter.CodesAdapter;
import com.lanmenia.app.screen.common.edit_gender.EditGenderFragment;
import com.lanmenia.app.utils.DataInputUtils;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.view_utils.TextViewUtils;

import java.util.List;
import java.util.Objects;

public class EnterPersonalInfoFragment extends BaseViewModelFragment<EnterPersonalInfoViewModel.EnterPersonalInfoViewAction, EnterPersonalInfoViewModel, FragmentEnterPersonalInfoBinding> implements EnterPersonalInfoViewModel.EnterPersonalInfoViewAction, EditGenderFragment.OnSaveGenderClickedListener {
    /**
     * Created in setupView; updateCountryCodes checks it for null so a code list delivered before
     * the adapter exists is dropped rather than crashing.
     */
    private CodesAdapter codesAdapter;

    /**
     * Contract the host fulfils; onScreenOpened, called in onStart, comes from
     * IDataFieldFragmentListener.
     */
    public interface EnterPersonalInfoFragmentListener extends IDataFieldFragmentListener {
        void onPersonalInfoSent();
    }

    /**
     * Implemented by a parent fragment or activity to hand this fragment its listener.
     */
    public interface IGetEnterPersonalInfoFragmentListener {
        EnterPersonalInfoFragmentListener getEnterPersonalInfoFragmentListener();
    }

    public static EnterPersonalInfoFragment build() {
        return new EnterPersonalInfoFragment();
    }

    /**
     * Assigned in setupFragmentListener and stays null when neither host implements
     * IGetEnterPersonalInfoFragmentListener; onStart and onPersonalInfoSent use it unchecked, so a
     * host must supply it.
     */
    private EnterPersonalInfoFragmentListener listener;

    @Override
    protected EnterPersonalInfoViewModel createViewModel() {
        // ViewModelProviders reuses the view model already stored for this fragment, so
        // createInstance and the arguments it reads only take effect the first time.
        return ViewModelProviders.of(this, new GenericViewModelFactory<EnterPersonalInfoViewModel>() {
            @Override
            protected EnterPersonalInfoViewModel createInstance() {
                return new EnterPersonalInfoViewModel(getArguments());
            }
        }).get(EnterPersonalInfoViewModel.class);
    }

    @Override
    protected EnterPersonalInfoViewModel.EnterPersonalInfoViewAction createViewActionHandler() {
        // The fragment receives the view model's actions itself.
        return this;
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment is checked first, so when both a parent fragment and the activity
        // implement the interface the parent's listener is used.
        if (getParentFragment() instanceof IGetEnterPersonalInfoFragmentListener) {
            listener = ((IGetEnterPersonalInfoFragmentListener) getParentFragment()).getEnterPersonalInfoFragmentListener();
        } else if (getActivity() instanceof IGetEnterPersonalInfoFragmentListener) {
            listener = ((IGetEnterPersonalInfoFragmentListener) getActivity()).getEnterPersonalInfoFragmentListener();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Panning keeps the focused field visible over the keyboard instead of resizing the
        // layout; the mode is set on the activity window, so it applies to the whole activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enter_personal_info;
    }

    @Override
    protected void setupView() {
        super.setupView();
        // A tapped row hands its model to the view model, which stores the code in selectedCode
        // and hides the picker.
        codesAdapter = new CodesAdapter(model -> getViewModel().onCodeClicked(model));
        getBinding().countryCodesRv.setAdapter(codesAdapter);
        setupEditText();
        // Span bounds come from indexOf on the same literal, so each searched phrase must appear
        // in it exactly as written; a missing phrase yields -1 and setSpan rejects it.
        SpannableString WebAddress = new SpannableString("By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.");
        // "Terms and Condition" starts at index 36 (the curly quotes are one char each) and is 19
        // chars long, so it spans 36 to 55.
        WebAddress.setSpan(new StyleSpan(Typeface.BOLD), "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Terms and Condition"), "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Terms and Condition") + "Terms and Condition".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the terms phrase asks the activity to show the terms screen; requireNonNull
        // throws if the fragment is detached, and the cast requires the host to be
        // AuthorizationdActivity.
        WebAddress.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((AuthorizationdActivity) Objects.requireNonNull(getActivity())).showAcceptTermsScreen(false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }
        }, "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Terms and Condition"), "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Terms and Condition") + "Terms and Condition".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The searched phrase includes the trailing period, so the final full stop is also bold
        // and tappable.
        WebAddress.setSpan(new StyleSpan(Typeface.BOLD), "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Privacy Policy."), "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Privacy Policy.") + "Privacy Policy.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same pattern as the terms span, but opens the privacy screen.
        WebAddress.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((AuthorizationdActivity) Objects.requireNonNull(getActivity())).showPrivacyScreen();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(false);
            }
        }, "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Privacy Policy."), "By Clicking \u201CNext\u201D you agree to our Terms and Condition and to the use of our cookies and similar technology. For further information, see our Privacy Policy.".indexOf("Privacy Policy.") + "Privacy Policy.".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getBinding().terms.setText(WebAddress);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
        getBinding().terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupEditText() {
        // Each input is paired with its enclosing layout, which is where showError later places
        // that field's message.
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditFirstName, getBinding().editFirstName);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditLastName, getBinding().editLastName);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditGender, getBinding().editGender);

        TextViewUtils.listenErrorWatcher(getBinding().editFirstName, getBinding().layoutEditFirstName);
        TextViewUtils.listenErrorWatcher(getBinding().editLastName, getBinding().layoutEditLastName);
        TextViewUtils.listenErrorWatcher(getBinding().editGender, getBinding().layoutEditGender);
    }

    private void updateSelectedCode(String code) {
        getBinding().countryCodeTv.setText(code);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        // Observers are bound to this fragment's lifecycle, so updates stop when it is destroyed.
        getViewModel().getGender().observe(this, this::updateGender);
        getViewModel().getPhoneCodes().observe(this, this::updateCountryCodes);
        getViewModel().getSelectedCode().observe(this, this::updateSelectedCode);
    }

    private void updateGender(UserProfile.Gender gender) {
        getBinding().editGender.setText(DataInputUtils.getGenderText(gender));
    }

    @Override
    public void showGenderSelector(UserProfile.Gender gender) {
        // The keyboard is closed first so it does not cover the picker; the picker lives in this
        // fragment's child manager, and this fragment implements its save listener.
        DeviceUtils.closeKeyboard(getView());
        EditGenderFragment.show(getChildFragmentManager(), R.id.container, gender);
    }

    @Override
    public void onPhoneNumberPrepared(String phone, String code) {

    }

    @Override
    public void showEmptyFirstNameError() {
        // The five error methods are triggered only by checkIfValid(true), that is after a Next
        // attempt, never by the live button-state checks.
        TextViewUtils.showError(getBinding().layoutEditFirstName, R.string.field_mandatory);
    }

    @Override
    public void showInvalidFirstNameError() {
        TextViewUtils.showError(getBinding().layoutEditFirstName, R.string.incorrect_first_name);
    }

    @Override
    public void showEmptyLastNameError() {
        TextViewUtils.showError(getBinding().layoutEditLastName, R.string.field_mandatory);
    }

    @Override
    public void showInvalidLastNameError() {
        TextViewUtils.showError(getBinding().layoutEditLastName, R.string.incorrect_last_name);
    }

    @Override
    public void showEmptyGenderNameError() {
        TextViewUtils.showError(getBinding().layoutEditGender, R.string.field_mandatory);
    }

    @Override
    public void onPersonalInfoSent() {
        // Relays the view model's success action to the host.
        listener.onPersonalInfoSent();
    }

    @Override
    public void setBtnState(boolean isEnabled) {
        // Only the opacity changes (1 when valid, 0.5 when not); the button stays enabled, so taps
        // still reach it.
        if (isEnabled) {
            getBinding().nextBtn.setAlpha(1);
        } else {
            getBinding().nextBtn.setAlpha(0.5f);
        }
    }

    @Override
    public void showCountryCodeSpinner() {
        // The keyboard is closed from the phone field before the overlay and list frame are shown
        // together.
        DeviceUtils.closeKeyboard(getBinding().phoneEt);
        ViewUtils.show(getBinding().countrySpinnerBackgroundLayout, getBinding().countryCodesFrame);
    }

    @Override
    public void hideCountryCodeSpinner() {
        ViewUtils.hide(getBinding().countrySpinnerBackgroundLayout, getBinding().countryCodesFrame);
    }

    @Override
    public void showIncorrectPhoneError() {
        showMessage(R.string.phone_invalid);
    }

    private void updateCountryCodes(List<PhoneCodeModel> codes) {
        if (codesAdapter != null) codesAdapter.setCodes(codes);
    }

    @Override
    public void onSaveGenderClicked(UserProfile.Gender gender) {
        // Forwards the picker's choice, which updates gender and so re-evaluates the button state.
        getViewModel().onSaveGenderClicked(gender);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen each time the fragment starts, including after returning from the
        // background.
        listener.onScreenOpened(TAG);
    }
}
