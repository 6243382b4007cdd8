/*
 * Presents a choice between allowing and blocking SMS and passes the answer to its host through
 * OnSmsAcceptListener. It is shown the same way as DeleteProfileFragment: added over a container
 * with fades and put on the back stack. Each button closes the screen and then calls its own
 * callback. Back closes without calling either callback, and unlike the delete screen, a tap on
 * the root does nothing.
 */
package com.lanmenia.app.screen.profile.fragments.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.databinding.FragmentSmsIgnoredBinding;

public class SmsIgnoredFragment extends BaseDataBindingFragment<FragmentSmsIgnoredBinding>
        implements OnBackPressedListener {

    public static void show(FragmentManager fragmentManager, int container) {
        SmsIgnoredFragment profileFragment = new SmsIgnoredFragment();
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .add(container, profileFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Resolved in setupListener after the click handlers are set; the handlers read it only when
     * clicked, so that order does not affect them.
     */
    private OnSmsAcceptListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupView();
        setupListener();
        return v;
    }

    private void setupView() {
        getBinding().blockBtn.setOnClickListener(v -> {
            finishScreen();
            listener.onSmsBlocked();
        });
        getBinding().allowBtn.setOnClickListener(v -> {
            finishScreen();
            listener.onSmsAccepted();
        });
    }

    /**
     * The parent fragment takes priority. Without one, the activity must implement
     * OnSmsAcceptListener or the cast throws ClassCastException.
     */
    private void setupListener() {
        listener = (OnSmsAcceptListener) getParentFragment();
        if (listener == null) {
            listener = (OnSmsAcceptListener) getActivity();
        }
    }

    @Override
    public void onBackPressed() {
        finishScreen();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sms_ignored;
    }

    /**
     * onSmsAccepted fires from the allow button and onSmsBlocked from the block button.
     */
    public interface OnSmsAcceptListener {
        void onSmsAccepted();
        void onSmsBlocked();
    }
}
