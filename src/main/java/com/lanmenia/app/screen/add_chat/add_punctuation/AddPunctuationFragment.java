/*
 * Shows a chooser of five punctuation marks over a base text, previews the text with the chosen
 * mark appended, and reports each selection to a listener from the parent fragment or activity. A
 * tap goes to AddPunctuationViewModel, which stores the item's text as the selected value or
 * clears it. The fragment observes that value, matches it against string resources and calls one
 * of the set methods, which rebuild the preview and the check marks. The firstChange flag lets the
 * first observed value, the one restored from arguments, update the screen without closing it,
 * while every later change closes the screen.
 */
package com.lanmenia.app.screen.add_chat.add_punctuation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentAddPunctuationBinding;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;

public class AddPunctuationFragment extends BaseViewModelFragment<AddPunctuationViewModel.AddPunctuationViewAction, AddPunctuationViewModel, FragmentAddPunctuationBinding> implements AddPunctuationViewModel.AddPunctuationViewAction {

    public static final String PUNCTUATION_TEXT_EXTRA = "PUNCTUATION_TEXT_EXTRA";
    public static final String PUNCTUATION_VALUE_EXTRA = "PUNCTUATION_VALUE_EXTRA";

    /**
     * False until the first value emission has been handled; after that, every selection or reset
     * finishes the screen through closeScreenIfNeed.
     */
    private boolean firstChange;

    private AddPunctuationFragmentListener listener;

    /**
     * Passes the inverse of the item's current check state, so tapping an unchecked item selects
     * its text and tapping the checked item sends null, which clears the selection.
     */
    private View.OnClickListener punctuationClickListener = v -> getViewModel().onPunctuationItemClicked(!((CheckedTextView) v).isChecked(), ((CheckedTextView) v).getText().toString());

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_punctuation;
    }

    public static AddPunctuationFragment build(String text, String value) {
        AddPunctuationFragment fragment = new AddPunctuationFragment();
        Bundle args = new Bundle();
        args.putString(PUNCTUATION_TEXT_EXTRA, text);
        args.putString(PUNCTUATION_VALUE_EXTRA, value);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the fragment into the container id instead of replacing its content and puts the
     * transaction on the back stack, so back removes it with the fade-out animation.
     */
    public static void show(FragmentManager fragmentManager, int id, String text, String value) {
        fragmentManager.beginTransaction().setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out).add(id, AddPunctuationFragment.build(text, value)).addToBackStack(null).commit();
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        getBinding().punctuationExclamation.setOnClickListener(punctuationClickListener);
        getBinding().punctuationQuestion.setOnClickListener(punctuationClickListener);
        getBinding().punctuationThreeDots.setOnClickListener(punctuationClickListener);
        getBinding().punctuationQuestionExclamation.setOnClickListener(punctuationClickListener);
        getBinding().punctuationTripleExclamation.setOnClickListener(punctuationClickListener);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        getViewModel().getText().observe(this, this::setPunctuationText);
        getViewModel().getValue().observe(this, this::setPunctuationTextValue);
    }

    private void setPunctuationText(String text) {
        // Null or empty text leaves whatever the preview view already shows.
        if (!TextUtils.isEmpty(text)) {
            getBinding().punctuationSelectedText.setText(text);
        }
    }

    /**
     * The value is the text of a tapped view or the argument, so it must equal one of these string
     * resources exactly; null or any other string falls through to resetPunctuation. firstChange
     * is set only after dispatch, so the close check inside each handler still sees false on the
     * first emission.
     */
    private void setPunctuationTextValue(String value) {
        if (getString(R.string.add_punctuation_screen_exclamation).equals(value)) {
            setExclamationPunctuation(value);
        } else if (getString(R.string.add_punctuation_screen_question).equals(value)) {
            setQuestionPunctuation(value);
        } else if (getString(R.string.add_punctuation_screen_three_dots).equals(value)) {
            setThreeDotsPunctuation(value);
        } else if (getString(R.string.add_punctuation_screen_double_question_exclamation).equals(value)) {
            setQuestionExclamationPunctuation(value);
        } else if (getString(R.string.add_punctuation_screen_triple_exсlamation).equals(value)) {
            setTripleExclamationPunctuation(value);
        } else {
            resetPunctuation();
        }
        firstChange = true;
    }

    private void resetPunctuation() {
        getBinding().punctuationSelectedText.setText(getViewModel().getText().getValue());
        getBinding().punctuationExclamation.setChecked(false);
        getBinding().punctuationQuestion.setChecked(false);
        getBinding().punctuationThreeDots.setChecked(false);
        getBinding().punctuationQuestionExclamation.setChecked(false);
        getBinding().punctuationTripleExclamation.setChecked(false);
        listener.onPunctuationSelected(null);
        closeScreenIfNeed();
    }

    @Override
    public void setExclamationPunctuation(String value) {
        changeCheckState(value, getBinding().punctuationExclamation.isChecked(), getBinding().punctuationExclamation, getBinding().punctuationQuestion, getBinding().punctuationThreeDots, getBinding().punctuationQuestionExclamation, getBinding().punctuationTripleExclamation);
        closeScreenIfNeed();
    }

    @Override
    public void setQuestionPunctuation(String value) {
        changeCheckState(value, getBinding().punctuationQuestion.isChecked(), getBinding().punctuationQuestion, getBinding().punctuationExclamation, getBinding().punctuationThreeDots, getBinding().punctuationQuestionExclamation, getBinding().punctuationTripleExclamation);
        closeScreenIfNeed();
    }

    @Override
    public void setThreeDotsPunctuation(String value) {
        changeCheckState(value, getBinding().punctuationThreeDots.isChecked(), getBinding().punctuationThreeDots, getBinding().punctuationExclamation, getBinding().punctuationQuestion, getBinding().punctuationQuestionExclamation, getBinding().punctuationTripleExclamation);
        closeScreenIfNeed();
    }

    @Override
    public void setQuestionExclamationPunctuation(String value) {
        changeCheckState(value, getBinding().punctuationQuestionExclamation.isChecked(), getBinding().punctuationQuestionExclamation, getBinding().punctuationExclamation, getBinding().punctuationQuestion, getBinding().punctuationThreeDots, getBinding().punctuationTripleExclamation);
        closeScreenIfNeed();
    }

    @Override
    public void setTripleExclamationPunctuation(String value) {
        changeCheckState(value, getBinding().punctuationTripleExclamation.isChecked(), getBinding().punctuationTripleExclamation, getBinding().punctuationExclamation, getBinding().punctuationQuestion, getBinding().punctuationThreeDots, getBinding().punctuationQuestionExclamation);
        closeScreenIfNeed();
    }

    private void closeScreenIfNeed() {
        if (firstChange) {
            finishScreen();
        }
    }

    /**
     * Rebuilds the preview from the base text instead of editing it, so at most one mark is
     * appended. checked is the target view's state before this change; the click listener sends a
     * value only for an unchecked item, so the value is appended and the item becomes checked. For
     * example, base text "Hi" with value "!" shows "Hi!". The other four items are always
     * unchecked, which keeps the selection single, and the listener receives value unchanged.
     */
    private void changeCheckState(String value, boolean checked, CheckedTextView toChange, CheckedTextView toUncheck1, CheckedTextView toUncheck2, CheckedTextView toUncheck3, CheckedTextView toUncheck4) {
        getBinding().punctuationSelectedText.setText(getViewModel().getText().getValue());
        if (!checked && !TextUtils.isEmpty(value)) {
            getBinding().punctuationSelectedText.append(value);
        }

        toChange.setChecked(!checked);
        toUncheck1.setChecked(false);
        toUncheck2.setChecked(false);
        toUncheck3.setChecked(false);
        toUncheck4.setChecked(false);
        listener.onPunctuationSelected(value);
    }

    @Override
    protected AddPunctuationViewModel createViewModel() {
        // ViewModelProviders caches the view model in the fragment's store, so createInstance, and
        // with it the reading of the arguments, runs only when no instance exists yet.
        return ViewModelProviders.of(this, new GenericViewModelFactory<AddPunctuationViewModel>() {

            @Override
            protected AddPunctuationViewModel createInstance() {
                // Expects the Bundle attached in build, from which the view model reads both
                // extras.
                return new AddPunctuationViewModel(getArguments());
            }

        }).get(AddPunctuationViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // onStart and the selection handlers call the listener directly, so the parent fragment or
        // the activity must implement the getter interface.
        if (getParentFragment() instanceof IGetAddPunctuationFragmentListener) {
            listener = ((IGetAddPunctuationFragmentListener) getParentFragment()).getAddPunctuationFragmentListener();
        } else if (getActivity() instanceof IGetAddPunctuationFragmentListener) {
            listener = ((IGetAddPunctuationFragmentListener) getActivity()).getAddPunctuationFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen's TAG to the host each time the fragment starts.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected AddPunctuationViewModel.AddPunctuationViewAction createViewActionHandler() {
        return this;
    }

    /**
     * onPunctuationSelected receives the chosen mark text, or null when no mark is selected; it is
     * also called for the value restored from arguments.
     */
    public interface AddPunctuationFragmentListener extends IDataFieldFragmentListener {

        void onPunctuationSelected(String value);

    }

    public interface IGetAddPunctuationFragmentListener {

        AddPunctuationFragmentListener getAddPunctuationFragmentListener();

    }
}
