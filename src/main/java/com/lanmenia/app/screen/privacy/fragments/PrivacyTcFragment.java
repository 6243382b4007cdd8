/*
 * Shows a terms or privacy page in a WebView, picked by an integer screen argument, and can offer
 * a button to accept the terms. setupView reads the arguments to set the title and load a URL for
 * the current language, while PrivacyTcViewModel drives the loading indicator and the accept flow.
 * When a page finishes, a script from the assets is injected. After a short delay the view model
 * hides loading and calls back updateUiAfterPageLoaded, which makes the WebView visible. Accept
 * and next events go from the view model back through this fragment to a listener supplied by the
 * parent fragment or the activity.
 */
package com.lanmenia.app.screen.privacy.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentPrivacyTcBinding;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.network.enums.LocaleItems;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyTcFragment extends BaseViewModelFragment<PrivacyTcViewModel.PrivacyTcViewAction,
        PrivacyTcViewModel, FragmentPrivacyTcBinding> implements PrivacyTcViewModel.PrivacyTcViewAction {
    public static final String EXTRA_PRIVACY_TC_SCREEN = "EXTRA_PRIVACY_TC_SCREEN";
    public static final String EXTRA_SHOW_ACCEPT_BUTTON = "EXTRA_SHOW_ACCEPT_BUTTON";

    private static final int WEBVIEW_PADDING = 64;

    /**
     * Keeps the screen type and the accept-button flag in the arguments bundle, which the
     * framework restores when the fragment is recreated, so setupView, setupListeners and the view
     * model all read them through getArguments.
     */
    public static PrivacyTcFragment build(int screenParam, boolean showAcceptButtonParam) {
        PrivacyTcFragment frg = new PrivacyTcFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_PRIVACY_TC_SCREEN, screenParam);
        args.putBoolean(EXTRA_SHOW_ACCEPT_BUTTON, showAcceptButtonParam);
        frg.setArguments(args);
        return frg;
    }

    /**
     * Set in setupFragmentListener and used with no null check in onStart, onTermsAccepted and
     * onNextBtnClicked, so a parent fragment or the host activity must implement
     * IGetPrivacyTcFragmentListener.
     */
    private PrivacyTcFragmentListener listener;

    @Override
    protected PrivacyTcViewModel createViewModel() {
        // ViewModelProviders returns the instance already created for this fragment if there is
        // one, so the factory and the constructor taking the arguments run only the first time.
        return ViewModelProviders
                .of(this, new GenericViewModelFactory<PrivacyTcViewModel>() {
                    @Override
                    protected PrivacyTcViewModel createInstance() {
                        return new PrivacyTcViewModel(getArguments());
                    }
                })
                .get(PrivacyTcViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_privacy_tc;
    }

    @Override
    protected PrivacyTcViewModel.PrivacyTcViewAction createViewActionHandler() {
        return this;
    }


    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment is checked first, so if both it and the activity implement the
        // interface, the parent's listener is used.
        if (getParentFragment() instanceof IGetPrivacyTcFragmentListener) {
            listener = ((IGetPrivacyTcFragmentListener) getParentFragment()).getPrivacyTcFragmentListener();
        } else if (getActivity() instanceof IGetPrivacyTcFragmentListener) {
            listener = ((IGetPrivacyTcFragmentListener) getActivity()).getPrivacyTcFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onScreenOpened(TAG);
    }

    @Override
    protected void setupView() {
        // A screen type other than 1 or 2 gets the app name as title and a null URL from fetchUrl,
        // so nothing is loaded and no loading indicator appears.
        int screenType = getArguments().getInt(EXTRA_PRIVACY_TC_SCREEN);
        setupTitle(screenType);
        // With no connection the WebView is neither configured nor loaded, and only the
        // no-internet message is shown.
        if (DeviceUtils.checkNetworkConnection(getContext())) {
            setupWebView();
            String fetchedUrl = fetchUrl(screenType);
            if (!TextUtils.isEmpty(fetchedUrl)) {
                getViewModel().onPageStarted();
                getBinding().privacyTcWebview.loadUrl(fetchedUrl);
            }
        } else {
            updateNoInternetUi();
        }
    }

    private void updateNoInternetUi() {
        if (getActivity() instanceof BaseViewModelActivity) {
            ((BaseViewModelActivity) getActivity()).showNoInternetSnack();
        } else {
            showMessage(R.string.no_internet_error);
        }
    }

    // 1 = terms, 2 = privacy policy
    private String fetchUrl(int screenType) {
        if (screenType == 1) {
            // The current language code is lowercased and formatted into the string resource, so
            // each language gets its own page address.
            return getString(R.string.privacy_policy_screen_terms_url, LocaleItems.getCurrentLanguage().toLowerCase());
        } else if (screenType == 2) {
            return getString(R.string.privacy_policy_screen_privacy_url, LocaleItems.getCurrentLanguage().toLowerCase());
        }
        return null;
    }

    private void setupWebView() {
        getBinding().privacyTcWebview.setWebViewClient(new WebViewClient());
        WebSettings webSettings = getBinding().privacyTcWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
    }

    private void setupTitle(int screenType) {
        if (screenType == 1) {
            getBinding().toolbarTitle.setText(R.string.privacy_policy_screen_terms_title);
        } else if (screenType == 2) {
            getBinding().toolbarTitle.setText(R.string.privacy_policy_screen_policy_title);
        } else {
            getBinding().toolbarTitle.setText(R.string.app_name);
        }
    }

    @Override
    protected void setupListeners() {
        // Replaces any client set earlier; this one intercepts link taps and starts script
        // injection when a page finishes.
        getBinding().privacyTcWebview.setWebViewClient(new WebViewClient() {
            // Any link clicked inside the page is opened in an external browser
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The clicked request is not used: the intent opens one of two fixed addresses,
                // chosen by whether the screen type is 1, and returning true stops the WebView
                // from navigating itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        getArguments().getInt(EXTRA_PRIVACY_TC_SCREEN) == 1 ?
                                "https://app-site.example/privacy" : "https://app-site.example/"));
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // injectScriptFile catches its own IOException, so the delayed onPageLoaded below
                // is still posted when the asset cannot be read.
                injectScriptFile(view, "tc_script.js");
                // The Handler uses the looper of the UI thread, where onPageFinished runs, and
                // tells the view model 250 ms later, after the script has been added to the page.
                new Handler().postDelayed(() -> getViewModel().onPageLoaded(), 250);
            }
        });

        // ProfileActivity passes false here, so it shows no accept button. When the flag is set, a
        // user who already accepted sees the button at once with the next label, and anyone else
        // sees it only after scrolling the WebView to the bottom.
        if (getArguments().getBoolean(EXTRA_SHOW_ACCEPT_BUTTON)) {
            if (Preferences.isUserAcceptTerms()) {
                showAgreeOrNextButton(true);
            } else {
                getBinding().privacyTcWebview.setDetectScrollBottomListener(() -> showAgreeOrNextButton(false));
            }
        }
    }

    private void injectScriptFile(WebView view, String scriptFile) {
        InputStream input;
        try {
            input = view.getContext().getAssets().open(scriptFile);
            // The asset is read into one buffer sized by available(), using a single read call.
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            // String-ify the script byte-array using BASE64 encoding !!!
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            // Base64 lets any script text, quotes and line breaks included, sit inside the
            // single-quoted JavaScript literal. window.atob decodes it, and the script element is
            // then appended to the page head.
            view.loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var script = document.createElement('script');" +
                    "script.type = 'text/javascript';" +
                    // Tell the browser to BASE64-decode the string into your script !!!
                    "script.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(script)" +
                    "})()");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
    }

    @Override
    public void onTermsAccepted() {
        listener.onTermsAccepted();
    }

    @Override
    public void onNextBtnClicked() {
        listener.onNextBtnClicked();
    }

    private void showAgreeOrNextButton(boolean isUserAcceptedTerm) {
        // The bottom margin keeps the button group from covering the end of the WebView. The cast
        // needs layout params that support margins, or it throws ClassCastException.
        int webViewMargin = (int)DeviceUtils.dpToPixels(WEBVIEW_PADDING, getContext());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().privacyTcWebview
                .getLayoutParams();
        params.bottomMargin = webViewMargin;
        getBinding().privacyTcWebview.setLayoutParams(params);
        getBinding().acceptBtnGroup.setVisibility(View.VISIBLE);
        // For users who already accepted, only the label and the icon change; onAcceptBtnClicked
        // in the view model then sends the tap to onNextBtnClicked instead of making an accept
        // request.
        if (isUserAcceptedTerm) {
            getBinding().acceptBtn.setText(R.string.next_button);
            getBinding().acceptBtnImage.setImageResource(R.drawable.tmp_ic_right_arrow);
        }
    }

    @Override
    public void updateUiAfterPageLoaded(String mimeType) {
        // The mime type is ignored, and the view model passes null.
        getBinding().privacyTcWebview.setVisibility(View.VISIBLE);
    }

    public interface PrivacyTcFragmentListener extends IDataFieldFragmentListener {
        void onTermsAccepted();
        void onNextBtnClicked();
    }

    public interface IGetPrivacyTcFragmentListener {
        PrivacyTcFragmentListener getPrivacyTcFragmentListener();
    }
}
