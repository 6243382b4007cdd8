/*
 * Shows a confirmation overlay for deleting the profile and reports acceptance to whoever hosts
 * it. show adds the fragment over the given container on the back stack with fade animations.
 * onCreateView wires the buttons, then resolves the listener from the parent fragment and falls
 * back to the activity. Cancel, a tap on the root view and the back key all just close the screen;
 * only the delete button notifies the listener.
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
import com.lanmenia.app.databinding.FragmentDeleteProfileBinding;

public class DeleteProfileFragment extends BaseDataBindingFragment<FragmentDeleteProfileBinding>
        implements OnBackPressedListener {

    /**
     * Uses add rather than replace, so the screen underneath stays in place and is shown again
     * when this one is popped from the back stack.
     */
    public static void show(FragmentManager fragmentManager, int container) {
        DeleteProfileFragment profileFragment = new DeleteProfileFragment();
        fragmentManager
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .add(container, profileFragment)
                .addToBackStack(null)
                .commit();
    }

    private OnDeleteProfileAcceptListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupView();
        setupListener();
        return v;
    }

    private void setupView() {
        getBinding().cancelBtn.setOnClickListener(v -> finishScreen());
        // finishScreen is called before the callback, so the host handles the deletion after
        // closing has been requested.
        getBinding().deleteBtn.setOnClickListener(v -> {
            finishScreen();
            listener.onDeleteProfileAccepted();
        });
        getBinding().root.setOnClickListener(v-> finishScreen());
    }

    /**
     * The cast throws ClassCastException if the parent fragment, or the activity when there is no
     * parent, does not implement OnDeleteProfileAcceptListener.
     */
    private void setupListener() {
        listener = (OnDeleteProfileAcceptListener) getParentFragment();
        if (listener == null) {
            listener = (OnDeleteProfileAcceptListener) getActivity();
        }
    }

    @Override
    public void onBackPressed() {
        finishScreen();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_delete_profile;
    }

    public interface OnDeleteProfileAcceptListener {
        void onDeleteProfileAccepted();
    }
}
