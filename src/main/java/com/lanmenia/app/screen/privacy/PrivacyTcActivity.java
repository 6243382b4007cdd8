/*
 * Hosts a single PrivacyTcFragment configured by launch extras, and answers the fragment's request
 * for a listener with one from PrivacyTcActivityViewModel. launch writes the screen number and
 * accept-button flag, and setupView reads them back under the same keys.
 */
package com.lanmenia.app.screen.privacy;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.databinding.ActivityPrivacyTcBinding;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;

/**
 * - Adatvédelem és tájékoztatók képernyője
 */
public class PrivacyTcActivity extends BaseViewModelActivity<IBaseViewAction, PrivacyTcActivityViewModel, ActivityPrivacyTcBinding> implements PrivacyTcFragment.IGetPrivacyTcFragmentListener {

    public static void launch(Context context, int screen, boolean showAcceptBtn) {
        final Intent launchIntent = new Intent(context, PrivacyTcActivity.class);
        // These keys are string literals repeated in setupView, so both sides must change
        // together.
        launchIntent.putExtra("EXTRA_PRIVACY_TC_SCREEN", screen);
        launchIntent.putExtra("EXTRA_SHOW_ACCEPT_BUTTON", showAcceptBtn);
        context.startActivity(launchIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_privacy_tc;
    }

    @Nullable
    @Override
    protected PrivacyTcActivityViewModel createViewModel() {
        return ViewModelProviders.of(this, new GenericViewModelFactory<PrivacyTcActivityViewModel>() {
            @NonNull
            @Override
            protected PrivacyTcActivityViewModel createInstance() {
                return new PrivacyTcActivityViewModel();
            }
        }).get(PrivacyTcActivityViewModel.class);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Falls back to screen 2 and a hidden accept button when the activity is started without
        // these extras.
        showScreen(PrivacyTcFragment.build(getIntent().getIntExtra("EXTRA_PRIVACY_TC_SCREEN", 2), getIntent().getBooleanExtra("EXTRA_SHOW_ACCEPT_BUTTON", false)), true);
    }

    @Override
    public PrivacyTcFragment.PrivacyTcFragmentListener getPrivacyTcFragmentListener() {
        // Each call returns whatever the view model creates, so the fragment's button, acceptance
        // and screen-opened events go to that listener.
        return getViewModel().getPrivacyTcFragmentListener();
    }

    @Nullable
    @Override
    protected IBaseViewAction createViewActionHandler() {
        // The activity itself is the view-action handler; no actions beyond IBaseViewAction are
        // declared.
        return this;
    }
}
