/*
 * Turns the inherited accept-message dialog into a one-button notice. The title icon, cancel
 * button and accept icon are hidden. The title and accept label show the same manage-subscription
 * string, and the description holds the delete-premium text. show() passes a new instance and the
 * fixed TAG to the inherited show helper.
 */
package com.lanmenia.app.screen.authorization.fragments.phone;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentAcceptMessageDialogBinding;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.utils.ViewUtils;

public class DeletePremiumUserDialog extends AcceptDialogMessageFragment {
    public static final String TAG = "DeletePremiumUserDialog";

    public static void show(FragmentManager fragmentManager, @IdRes int containerId) {
        show(fragmentManager, containerId, new DeletePremiumUserDialog(), TAG);
    }

    @Override
    protected void setupView() {
        super.setupView();
        ViewUtils.hide(getBinding().titleIcon);
        getBinding().titleTv.setText(R.string.subscription_final_screen_manage);
        getBinding().descriptionTv.setText(R.string.delete_premium_account_dialog_title);

        // With the cancel button hidden, accept is the only button the dialog offers.
        ViewUtils.hide(getBinding().cancelBtn);
        getBinding().acceptTv.setText(R.string.subscription_final_screen_manage);
        ViewUtils.hide(getBinding().acceptIcon);
    }
}
