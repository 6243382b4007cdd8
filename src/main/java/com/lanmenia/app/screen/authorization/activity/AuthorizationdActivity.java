/*
 * Hosts the authorization flow. The view model is built from the launching intent, decides which
 * step comes next, and calls back through the AuthorizationViewAction methods this activity
 * implements. Each of those builds the matching fragment and places it in R.id.container, or
 * starts another activity. Fragments get their listeners by asking this activity, which hands back
 * objects owned by the view model, so user input goes from fragment to view model and navigation
 * comes back here. Whenever a fragment reports that it has opened, the top margin of the data
 * section is animated to a value chosen for that screen.
 */
package com.lanmenia.app.screen.authorization.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivityAuthorizationBinding;
import com.lanmenia.app.model.EmailVerifyingModel;
import com.lanmenia.app.model.PhoneVerifyingModel;
import com.lanmenia.app.screen.authorization.confirm_sent.ConfirmAuthorizationSent;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.authorization.fragments.user_logged_in.UserLoggedInFragment;
import com.lanmenia.app.screen.common.full_photo.FullPhotoFragment;
import com.lanmenia.app.screen.common.image_selector.ImageLoaderSelectorFragment;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.utils.ImageUtils;

public class AuthorizationdActivity extends BaseViewModelActivity<AuthorizationViewModel.AuthorizationViewAction, AuthorizationViewModel, ActivityAuthorizationBinding>
        implements AuthorizationViewModel.AuthorizationViewAction, EnterCodeFragment.IGetEnterCodeFragmentListener,
        EnterBirthdayFragment.IGetEnterBirthdayFragmentListener,
        EnterPersonalInfoFragment.IGetEnterPersonalInfoFragmentListener, LoadAvatarFragment.IGetLoadAvatarFragmentListener,
        ImageLoaderSelectorFragment.IGetOnImageMenuClickedListener,
        UserLoggedInFragment.OnChangeClickedListener, PrivacyTcFragment.IGetPrivacyTcFragmentListener,
        ConfirmAuthorizationSent.IOnConfirmAuthorizationSentFragmentListener,
        PhoneAuthorizationFragment.IGetEnterPhoneFragmentListener {

    /**
     * Set as the intent action by launchCleared; the view model receives the launching intent and
     * can read the action from it.
     */
    public static final String ACTION_AFTER_DELETE_PREMIUM_ACCOUNT = "ACTION_AFTER_DELETE_PREMIUM_ACCOUNT";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AuthorizationdActivity.class));
    }

    /**
     * The flags clear the existing task so this activity starts as the only one in a new task. The
     * action is set only when afterDeletePremiumAccount is true; otherwise the intent carries no
     * action.
     */
    public static void launchCleared(Context context, boolean afterDeletePremiumAccount) {
        Intent intent = new Intent(context, AuthorizationdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (afterDeletePremiumAccount) {
            intent.setAction(ACTION_AFTER_DELETE_PREMIUM_ACCOUNT);
        }
        context.startActivity(intent);
    }

    @Override
    protected AuthorizationViewModel createViewModel() {
        // The factory passes the launching intent into the view model. ViewModelProviders returns
        // the instance already held for this activity if there is one, so createInstance runs only
        // when none exists yet, for example not again after a rotation.
        return ViewModelProviders.of(this, new GenericViewModelFactory<AuthorizationViewModel>() {
            @Override
            protected AuthorizationViewModel createInstance() {
                return new AuthorizationViewModel(getIntent());
            }
        }).get(AuthorizationViewModel.class);
    }

    @Override
    public void showPhoneAuthorizationScreen(boolean needShowDeletePremiumDialog, boolean firstScreen) {
        PhoneAuthorizationFragment enterPhoneFragment = PhoneAuthorizationFragment.build(needShowDeletePremiumDialog);
        showScreen(enterPhoneFragment, firstScreen);
    }

    @Override
    public void showEnterCodeScreen(String phone, boolean firstScreen) {
        EnterCodeFragment enterCodeFragment = EnterCodeFragment.build(phone);
        showScreen(enterCodeFragment, firstScreen);
    }

    @Override
    public void showEnterCodeScreen(PhoneVerifyingModel phoneModel, boolean firstScreen) {
        EnterCodeFragment enterCodeFragment = EnterCodeFragment.build(phoneModel);
        showScreen(enterCodeFragment, firstScreen);
    }

    @Override
    public void showEnterBirthdayScreen(boolean firstScreen) {
        EnterBirthdayFragment enterBirthdayFragment = EnterBirthdayFragment.build();
        showScreen(enterBirthdayFragment, firstScreen);
    }

    @Override
    public void showAcceptTermsScreen(boolean firstScreen) {
        // Passes 1 as the first argument, whereas showPrivacyScreen passes 2 to the same builder.
        PrivacyTcFragment acceptTermsFragment = PrivacyTcFragment.build(1, false);
        showScreen(acceptTermsFragment, firstScreen);
    }

    @Override
    public void showPrivacyScreen() {
        // This always passes false for firstScreen, whatever the caller wants.
        PrivacyTcFragment privacyPolicyFragment = PrivacyTcFragment.build(2, false);
        showScreen(privacyPolicyFragment, false);
    }

    @Override
    public void showPersonalDataScreen(boolean firstScreen) {
        EnterPersonalInfoFragment enterPersonalInfoFragment = EnterPersonalInfoFragment.build();
        showScreen(enterPersonalInfoFragment, firstScreen);
    }

    @Override
    public void showLoadAvatarScreen(boolean firstScreen) {
        LoadAvatarFragment loadAvatarFragment = LoadAvatarFragment.build();
        showScreen(loadAvatarFragment, firstScreen);
    }

    @Override
    public void showMainScreen() {
        // Starts the main activity and finishes this one, so back navigation does not return to
        // the authorization flow.
        MainActivity.launch(AuthorizationdActivity.this);
        finishScreen();
    }

    @Override
    public void showImageLoaderSelector(ImageLoaderCallback imageLoaderCallback, boolean needShowRemove) {
        // The selector is shown inside R.id.container through the support fragment manager; this
        // activity supplies the view model's menu listener through getImageMenuClickedListener.
        ImageLoaderSelectorFragment.show(getSupportFragmentManager(), R.id.container, needShowRemove);
    }

    @Override
    public void showPhotoFragment(String photoUrl) {
        FullPhotoFragment.show(getSupportFragmentManager(), R.id.container, photoUrl);
    }

    @Override
    public void getImageFromStorage() {
        ImageUtils.chooseExistingPhotoImage(AuthorizationdActivity.this);
    }

    @Override
    public void takePhoto() {
        ImageUtils.takePhoto(AuthorizationdActivity.this);
    }

    @Override
    public void onScreenOpened(String screenName) {
        // Screen names are compared as fixed strings, so any name not listed here leaves the
        // margin where it is. The first three screens share one dimension, and the privacy screen
        // goes through the overload that also takes the root view and the data section.
        if (screenName.equals("PhoneAuthorizationFragment") ||
                screenName.equals("EnterCodeFragment") ||
                screenName.equals("EnterBirthdayFragment")) {
            setupDataMargin(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_auth));
        } else if (screenName.equals("LoadAvatarFragment")) {
            setupDataMargin(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_avatar));
        } else if (screenName.equals("EnterPersonalInfoFragment")) {
            setupDataMargin(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_personal_data));
        } else if (screenName.equals("UserLoggedInFragment")) {
            // the margin stays unchanged for this screen
        } else if (screenName.equals("PrivacyTcFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection, getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_privacy_tc));
        }
    }

    @Override
    public void showUserLoggedInScreen(boolean firstScreen) {
        // Unlike the other steps, this adds the fragment directly rather than through showScreen.
        // It slides in from the right while the screen beneath stays in place, and it leaves to
        // the right when popped.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.animator.stay_in_place,
                        R.animator.stay_in_place, R.anim.exit_to_right)
                .add(R.id.container, UserLoggedInFragment.build());
        // As the first screen it is kept off the back stack, so back does not pop it.
        if (!firstScreen) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void showAuthScreen() {
        // Starts a new instance of this activity, with no flags or action, and finishes the
        // current one, so the flow restarts with a new view model.
        launch(this);
        finishScreen();
    }

    @Override
    public void showEnterCodeScreen(EmailVerifyingModel emailVerifyingModel, boolean firstScreen) {
        EnterCodeFragment enterCodeFragment = EnterCodeFragment.build(emailVerifyingModel);
        showScreen(enterCodeFragment, firstScreen);
    }

    @Override
    public void showConfirmAuthorizationSent(String phone, boolean registerPhone) {
        // The dialog keeps phone and registerPhone and hands them back through the listener that
        // this activity takes from the view model.
        ConfirmAuthorizationSent.showDialog(getSupportFragmentManager(), phone, registerPhone);
    }

    /**
     * Animates the data section's top margin from its current value to newMargin over 200 ms, and
     * does nothing when the two are already equal. For example, going from 40 px to 120 px, the
     * animator yields ints from 40 up to 120, and each frame writes that value as the top margin.
     */
    private void setupDataMargin(int newMargin) {
        int youngY = ((FrameLayout.LayoutParams) getBinding().dataSection.getLayoutParams()).topMargin;
        int oldY = newMargin;
        if (youngY != oldY) {
            ValueAnimator animator = ValueAnimator.ofInt(youngY, oldY);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) getBinding().dataSection.getLayoutParams());
                    // Left, right and bottom margins are set to 0 on every frame, and
                    // setLayoutParams is called again so the new margin is applied.
                    layoutParams.setMargins(0, (Integer) animation.getAnimatedValue(), 0, 0);
                    getBinding().dataSection.setLayoutParams(layoutParams);
                }
            });
            animator.start();
        }
    }

    @Override
    public EnterCodeFragment.EnterCodeFragmentListener getEnterCodeFragmentListener() {
        // Each listener getter returns the object the view model owns, so fragment callbacks are
        // handled there rather than in this activity.
        return getViewModel().getEnterCodeFragmentListener();
    }

    @Override
    public EnterBirthdayFragment.EnterBirthdayFragmentListener getEnterBirthdayFragmentListener() {
        return getViewModel().getEnterBirthdayFragmentListener();
    }

    @Override
    public EnterPersonalInfoFragment.EnterPersonalInfoFragmentListener getEnterPersonalInfoFragmentListener() {
        return getViewModel().getEnterPersonalInfoFragmentListener();
    }

    @Override
    public LoadAvatarFragment.LoadAvatarFragmentListener getLoadAvatarFragmentListener() {
        return getViewModel().getLoadAvatarFragmentListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the view model together with this activity; the activity
        // itself does not inspect it.
        getViewModel().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onAccountChangeClicked() {
        getViewModel().onAccountChangeClicked();
    }

    @Override
    public void onAccountConfirmedClicked() {
        getViewModel().onAccountConfirmedClicked();
    }

    @Override
    public ImageLoaderSelectorFragment.OnImageMenuClickedListener getImageMenuClickedListener() {
        return getViewModel().getImageMenuClickedListener();
    }

    @Override
    public PrivacyTcFragment.PrivacyTcFragmentListener getPrivacyTcFragmentListener() {
        return getViewModel().getPrivacyTcFragmentListener();
    }

    @Override
    public ConfirmAuthorizationSent.OnConfirmAuthorizationSentFragmentListener getOnConfirmAuthorizationSentFragmentListener() {
        return getViewModel().getOnConfirmAuthorizationSentFragmentListener();
    }

    @Override
    public PhoneAuthorizationFragment.EnterPhoneFragmentListener getEnterPhoneFragmentListener() {
        return getViewModel().getEnterPhoneFragmentListener();
    }

    @Override
    protected AuthorizationViewModel.AuthorizationViewAction createViewActionHandler() {
        // The activity itself receives the view model's view actions.
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authorization;
    }
}
