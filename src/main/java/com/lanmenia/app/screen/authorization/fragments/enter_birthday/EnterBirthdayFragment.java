/*
 * Birthday entry step of authorization. The fragment renders the view model's birthday LiveData
 * into a text field and opens a date picker whose selection goes back to the view model. It
 * implements the view model's actions: an empty-field error, the age gate as a child fragment, or
 * telling the host listener the date was saved. Back presses and screen-open events go to the same
 * listener, taken from the parent fragment or the activity in setupFragmentListener.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_birthday;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentEnterBirthdayBinding;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.view_utils.TextViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EnterBirthdayFragment extends BaseViewModelFragment<EnterBirthdayViewModel.EnterBirthdayViewAction,
        EnterBirthdayViewModel, FragmentEnterBirthdayBinding>
        implements EnterBirthdayViewModel.EnterBirthdayViewAction, OnBackPressedListener {

    /**
     * Display-only pattern with padded slashes, e.g. 5 March 1990 shows as "05  / Mar  /  1990",
     * with the month abbreviation following the default locale; the value sent to the server uses
     * its own format in the view model.
     */
    private static final String BIRTHDAY_FORMAT = "dd  / MMM  /  yyyy";

    /**
     * Must be set before onStart, onBackPressed and the action callbacks, which call it without a
     * null check.
     */
    private EnterBirthdayFragmentListener listener;

    public EnterBirthdayFragment() {

    }

    public static EnterBirthdayFragment build() {
        return new EnterBirthdayFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enter_birthday;
    }

    @Override
    protected EnterBirthdayViewModel createViewModel() {
        return ViewModelProviders.of(this, new GenericViewModelFactory<EnterBirthdayViewModel>() {
            @Override
            protected EnterBirthdayViewModel createInstance() {
                return new EnterBirthdayViewModel(getArguments());
            }
        }).get(EnterBirthdayViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment is preferred over the activity when both provide a listener.
        if (getParentFragment() instanceof IGetEnterBirthdayFragmentListener) {
            listener = ((IGetEnterBirthdayFragmentListener) getParentFragment()).getEnterBirthdayFragmentListener();
        } else if (getActivity() instanceof IGetEnterBirthdayFragmentListener) {
            listener = ((IGetEnterBirthdayFragmentListener) getActivity()).getEnterBirthdayFragmentListener();
        }
    }

    @Override
    public void showBirthdayPicker(Date date) {
        // The picker opens on the stored date, or on today when none is set.
        final Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // DatePickerDialog reports the month zero-based, the same convention Calendar uses, so the
        // values go straight to onBirthdayChanged.
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.EditProfileBirhdayPicker,
                (view, year, month, dayOfMonth) -> {
                    getViewModel().onBirthdayChanged(year, month, dayOfMonth);
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        Calendar newCalendar = Calendar.getInstance();
        // Future dates cannot be chosen.
        dpd.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());

        // The same Calendar is reused after the maximum is taken, so the minimum is exactly 150
        // years before the current moment.
        newCalendar.add(Calendar.YEAR, -150);
        dpd.getDatePicker().setMinDate(newCalendar.getTimeInMillis());
        dpd.show();
    }

    @Override
    public void onBirthdaySent() {
        listener.onBirthdaySent();
    }

    @Override
    public void showBirthdayEmptyError() {
        TextViewUtils.showError(getBinding().layoutEditBirthday, R.string.field_mandatory);
    }

    @Override
    public void showAgeGate() {
        // Added through the child manager, so R.id.container must exist in this fragment's own
        // layout and the gate's back stack entry belongs to this fragment.
        AgeGateFragment.show(getChildFragmentManager(), R.id.container);
    }

    @Override
    protected void setupView() {
        super.setupView();
        setupTextView();
    }

    private void setupTextView() {
        setupFontSize(getBinding().layoutEditBirthday, getBinding().editBirthday);
        TextViewUtils.listenErrorWatcher(getBinding().editBirthday, getBinding().layoutEditBirthday);
    }

    /**
     * Switches size and color on whether the field is empty: empty uses the hint dimension and
     * hint color, any text uses the regular size and brown color. Both sizes are applied as pixels
     * because the dimensions are already resolved to pixels.
     */
    private void setupFontSize(TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        textInputLayout.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.poppins_regular));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.authorization_edit_text_size_hint));
                    textInputEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.authorization_hint_text));
                } else {
                    textInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.authorization_edit_text_size));
                    textInputEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.chocolate_brown));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        getViewModel().getBirthday().observe(this, this::updateBirthday);
    }

    private void updateBirthday(Date date) {
        if (date != null) {
            // A new formatter is built on each update; null clears the field, which the
            // TextWatcher then renders in hint style.
            SimpleDateFormat dateFormat = new SimpleDateFormat(BIRTHDAY_FORMAT);
            String formattedDate = dateFormat.format(date);
            getBinding().editBirthday.setText(formattedDate);
        } else {
            getBinding().editBirthday.setText(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called on every start, so the host may receive this TAG more than once.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected EnterBirthdayViewModel.EnterBirthdayViewAction createViewActionHandler() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the host instead of being handled here.
        listener.onBackPressed();
    }

    public interface IGetEnterBirthdayFragmentListener {
        EnterBirthdayFragmentListener getEnterBirthdayFragmentListener();
    }

    public interface EnterBirthdayFragmentListener extends IDataFieldFragmentListener {
        void onBirthdaySent();
        void onBackPressed();
    }

}
