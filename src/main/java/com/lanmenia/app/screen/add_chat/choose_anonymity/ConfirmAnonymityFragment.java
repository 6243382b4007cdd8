/*
 * Shows a full-screen confirmation dialog for either hiding or revealing the user's identity, and
 * reports the answer through OnConfirmAnonymityFragmentListener. showDialog stores the chosen mode
 * as a boolean under the ANONYMOUS argument key. onCreateView reads that mode to pick the title
 * and description texts. Both click handlers read it again, so the listener gets the mode together
 * with the yes or no answer. The listener is looked up in onViewCreated, from the parent fragment
 * first and the activity second.
 */
package com.lanmenia.app.screen.add_chat.choose_anonymity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;

public class ConfirmAnonymityFragment extends DialogFragment implements OnBackPressedListener {

    private OnConfirmAnonymityFragmentListener listener;

    private static final String TAG = "ConfirmAnonymityFragment";

    /**
     * Argument key for the mode: true means the user chose to hide their identity, false means
     * reveal it.
     */
    private static final String ANONYMOUS = "ANONYMOUS";

    public interface IOnConfirmAnonymityFragmentListener {
        OnConfirmAnonymityFragmentListener getOnConfirmAnonymityFragmentListener();
    }

    public interface OnConfirmAnonymityFragmentListener extends IDataFieldFragmentListener {
        /**
         * isAnonymous echoes the mode the dialog was opened with; confirm is true for yes and
         * false for no.
         */
        void onConfirmAnonymity(boolean isAnonymous, boolean confirm);
    }

    @Override
    public void onBackPressed() {
        getDialog().dismiss();
    }

    public static void showDialog(FragmentManager fragmentManager, boolean anonymous) {
        ConfirmAnonymityFragment confirmAnonymityFragment = new ConfirmAnonymityFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than in a field, so the mode survives the fragment being
        // recreated.
        args.putBoolean(ANONYMOUS, anonymous);
        confirmAnonymityFragment.setArguments(args);
        confirmAnonymityFragment.show(fragmentManager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_confirm_anonymity, container);
        // The texts are set only when a dialog window exists; otherwise the layout's own texts
        // stay.
        if (getDialog() != null && getDialog().getWindow() != null) {

            TextView title = view.findViewById(R.id.anonymity_title);
            // Example: opened with anonymous=true, the title reads "Hide identity?"; with false,
            // it comes from a string resource.
            if (getArguments().getBoolean(ANONYMOUS)) {
                title.setText("Hide identity?");
            } else {
                title.setText(R.string.reveal_identity_confirm_title);
            }

            TextView desc = view.findViewById(R.id.anonymity_desc);
            if (getArguments().getBoolean(ANONYMOUS)) {
                desc.setText("Are you sure you want to keep your identity hidden?");
            } else {
                desc.setText(R.string.reveal_identity_confirm);
            }

            // These window calls stay in onCreateView because requestFeature has to come before
            // the dialog's content is set.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // safety check
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Both dimensions match the parent, so the transparent window covers the whole screen.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        setupListener();

        LinearLayout noBtn = view.findViewById(R.id.no_btn);
        noBtn.setOnClickListener(view1 -> {
            try {
                System.out.println(listener);
                getDialog().dismiss();
                // Example: a no on a dialog opened with anonymous=false calls
                // onConfirmAnonymity(false, false).
                listener.onConfirmAnonymity(getArguments().getBoolean(ANONYMOUS), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LinearLayout yesBtn = view.findViewById(R.id.yes_btn);
        yesBtn.setOnClickListener(view12 -> {
            try {
                getDialog().dismiss();
                // Example: a yes on a dialog opened in hide mode calls onConfirmAnonymity(true,
                // true).
                listener.onConfirmAnonymity(getArguments().getBoolean(ANONYMOUS),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void setupListener() {
        // The parent fragment is checked before the activity; if neither matches, listener stays
        // null and a click throws inside the try block after the dialog has already been
        // dismissed.
        if (getParentFragment() instanceof IOnConfirmAnonymityFragmentListener) {
            listener = ((IOnConfirmAnonymityFragmentListener) getParentFragment()).getOnConfirmAnonymityFragmentListener();
        } else if (getActivity() instanceof IOnConfirmAnonymityFragmentListener) {
            listener = ((IOnConfirmAnonymityFragmentListener) getActivity()).getOnConfirmAnonymityFragmentListener();
        }
    }
}
