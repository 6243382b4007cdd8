/*
 * Shows a full-screen dialog with a transparent background and no title that asks whether the user
 * wants an anonymous id, and reports the yes or no answer through
 * OnChooseAnonymityFragmentListener. The static showDialog creates and shows the dialog.
 * onViewCreated first finds the listener, from the parent fragment or else the host activity,
 * through IOnChooseAnonymityFragmentListener, and then wires both buttons. Each button dismisses
 * the dialog before it passes its answer to the listener.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;

public class ChooseAnonymityFragment extends DialogFragment implements OnBackPressedListener {

    /**
     * Set in setupListener and stays null when neither the parent fragment nor the activity
     * supplies one; a click then throws inside the handler's try block and the exception is
     * printed.
     */
    private OnChooseAnonymityFragmentListener listener;

    private static final String TAG = "ChooseAnonymityFragment";

    /**
     * Implemented by the host, either the parent fragment or the activity, which returns the
     * callback object, so the host and the callback can be different objects.
     */
    public interface IOnChooseAnonymityFragmentListener {
        OnChooseAnonymityFragmentListener getOnChooseAnonymityFragmentListener();
    }

    public interface OnChooseAnonymityFragmentListener extends IDataFieldFragmentListener {
        void onChooseAnonymity(boolean useAnonymousId);
    }

    @Override
    public void onBackPressed() {
        getDialog().dismiss();
    }

    /**
     * Shows a new instance, with an empty arguments bundle, under the TAG tag in the given
     * manager.
     */
    public static void showDialog(FragmentManager fragmentManager, String message) {
        ChooseAnonymityFragment chooseAnonymityFragment = new ChooseAnonymityFragment();
        Bundle args = new Bundle();
        chooseAnonymityFragment.setArguments(args);
        chooseAnonymityFragment.show(fragmentManager, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Window changes are made here because requestFeature must run before the dialog's content
        // view is set, and DialogFragment sets it after this view is created.
        View view = inflater.inflate(R.layout.fragment_choose_anonymity, container);
        if (getDialog() != null && getDialog().getWindow() != null) {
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
            // Applied in onStart, when the dialog window exists, so the dialog fills the screen;
            // together with the transparent background, only the layout itself is drawn.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The listener must be resolved before either click handler can use it.
        setupListener();

        LinearLayout noBtn = view.findViewById(R.id.no_btn);
        noBtn.setOnClickListener(view1 -> {
            try {
                System.out.println(listener);
                // The dialog is dismissed first, then the answer is delivered; false means no
                // anonymous id.
                getDialog().dismiss();
                listener.onChooseAnonymity(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        LinearLayout yesBtn = view.findViewById(R.id.yes_btn);
        yesBtn.setOnClickListener(view12 -> {
            try {
                getDialog().dismiss();
                // true asks for an anonymous id.
                listener.onChooseAnonymity(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The parent fragment takes priority over the activity; if neither implements the interface,
     * listener keeps its previous value.
     */
    private void setupListener() {
        if (getParentFragment() instanceof IOnChooseAnonymityFragmentListener) {
            listener = ((IOnChooseAnonymityFragmentListener) getParentFragment()).getOnChooseAnonymityFragmentListener();
        } else if (getActivity() instanceof IOnChooseAnonymityFragmentListener) {
            listener = ((IOnChooseAnonymityFragmentListener) getActivity()).getOnChooseAnonymityFragmentListener();
        }
    }
}
