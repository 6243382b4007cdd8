/*
 * Shows a full-screen, title-less dialog with a transparent window background that holds a phone
 * number and a registerPhone flag in its arguments. When the R.id.no_btn view is tapped, the
 * dialog dismisses itself and passes both values to an OnConfirmAuthorizationSentFragmentListener.
 * That listener comes from the parent fragment if it implements
 * IOnConfirmAuthorizationSentFragmentListener, and otherwise from the activity.
 */
package com.lanmenia.app.screen.authorization.confirm_sent;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;

public class ConfirmAuthorizationSent extends DialogFragment implements OnBackPressedListener {

    private static final String TAG = "ConfirmAuthorizationSent";

    private OnConfirmAuthorizationSentFragmentListener listener;

    public interface OnConfirmAuthorizationSentFragmentListener extends IDataFieldFragmentListener {
        void onConfirmAuthorizationSent(String phone, boolean registerPhone);
    }

    /**
     * The values are stored in the arguments under PHONE and FIRST so they survive re-creation of
     * the fragment, and TAG names the dialog in the fragment manager.
     */
    public static void showDialog(FragmentManager fragmentManager, String phone, boolean registerPhone) {
        ConfirmAuthorizationSent confirmAuthorizationSent = new ConfirmAuthorizationSent();
        Bundle args = new Bundle();
        args.putString("PHONE", phone);
        args.putBoolean("FIRST", registerPhone);
        confirmAuthorizationSent.setArguments(args);
        confirmAuthorizationSent.show(fragmentManager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_confirm_verification, container);
        // The window background is made transparent so only the inflated layout shows, and the
        // title bar is removed.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Stretches the dialog window to match its parent in both width and height.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is resolved here, before the click handler that uses it is attached.
        setupListener();

        LinearLayout parent = view.findViewById(R.id.no_btn);
        parent.setOnClickListener(v -> {
            // The dialog is dismissed before the listener is called. If no listener was found, any
            // resulting exception is caught and printed, and the tap has no further effect.
            try {
                System.out.println(listener);
                getDialog().dismiss();
                listener.onConfirmAuthorizationSent(getArguments().getString("PHONE"), getArguments().getBoolean("FIRST"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setupListener() {
        // A parent fragment takes precedence over the activity; when neither implements the
        // interface, listener stays null.
        if (getParentFragment() instanceof IOnConfirmAuthorizationSentFragmentListener) {
            listener = ((IOnConfirmAuthorizationSentFragmentListener) getParentFragment()).getOnConfirmAuthorizationSentFragmentListener();
        } else if (getActivity() instanceof IOnConfirmAuthorizationSentFragmentListener) {
            listener = ((IOnConfirmAuthorizationSentFragmentListener) getActivity()).getOnConfirmAuthorizationSentFragmentListener();
        }
    }

    /**
     * Empty, so calls through OnBackPressedListener do nothing.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Implemented by the host, either a parent fragment or the activity, to supply the listener
     * that receives the confirmation.
     */
    public interface IOnConfirmAuthorizationSentFragmentListener {
        OnConfirmAuthorizationSentFragmentListener getOnConfirmAuthorizationSentFragmentListener();
    }
}
