/*
 * Full-screen notice shown when the entered birthday is under the age limit; it only offers a way
 * out. Both the close button and the back key end it through finishScreen, and show is the entry
 * point that pushes it into a given container.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_birthday;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.databinding.FragmentAgeGateBinding;

public class AgeGateFragment extends BaseDataBindingFragment<FragmentAgeGateBinding> implements OnBackPressedListener {

    public AgeGateFragment() {

    }

    /**
     * Adds on top of the container instead of replacing, so the birthday screen beneath remains;
     * it slides in from the bottom and, when popped, slides out the top while the screen below
     * stays still. Being on the back stack lets a pop reverse this transaction.
     */
    public static void show(FragmentManager fragmentManager, int containerId) {
        AgeGateFragment fragment = new AgeGateFragment();
        fragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.animator.slide_in_bottom,
                        R.animator.stay_in_place,
                        R.animator.stay_in_place,
                        R.animator.slide_out_top
                )
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding exists only after the base onCreateView has inflated the layout, so setup
        // must follow that call.
        setupView();

        return view;
    }

    private void setupView() {
        getBinding().closeBtn.setOnClickListener(v -> finishScreen());
    }

    @Override
    public void onBackPressed() {
        finishScreen();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_age_gate;
    }

}
