/*
 * Holds the base text and the selected punctuation value for AddPunctuationFragment as LiveData
 * seeded from the fragment's arguments, and turns item taps into a new value or a cleared one.
 */
package com.lanmenia.app.screen.add_chat.add_punctuation;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

public class AddPunctuationViewModel extends BaseViewModel<AddPunctuationViewModel.AddPunctuationViewAction> {

    private MutableLiveData<String> text = new MutableLiveData<>();
    private MutableLiveData<String> value = new MutableLiveData<>();

    /**
     * postValue delivers on the main thread later, so the fragment's observers, attached
     * afterwards, still receive both seeded values; a missing extra seeds null.
     */
    public AddPunctuationViewModel(Bundle bundle) {
        text.postValue(bundle.getString(AddPunctuationFragment.PUNCTUATION_TEXT_EXTRA));
        value.postValue(bundle.getString(AddPunctuationFragment.PUNCTUATION_VALUE_EXTRA));
    }

    public void onRootViewClicked() {
        finishScreen();
    }

    public void onPunctuationItemClicked(boolean checked, String value) {
        // Null clears the selection, which the fragment handles by unchecking every item and
        // restoring the base text.
        this.value.setValue(checked ? value : null);
    }

    public MutableLiveData<String> getText() {
        return text;
    }

    public MutableLiveData<String> getValue() {
        return value;
    }

    public interface AddPunctuationViewAction extends IBaseViewAction {

        void setExclamationPunctuation(String value);

        void setQuestionPunctuation(String value);

        void setThreeDotsPunctuation(String value);

        void setQuestionExclamationPunctuation(String value);

        void setTripleExclamationPunctuation(String value);

    }
}
