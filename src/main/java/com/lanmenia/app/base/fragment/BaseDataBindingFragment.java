package com.lanmenia.app.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.utils.ActionDebounceFilter;
import com.lanmenia.app.utils.DebounceClickListener;

/**
 * A fragment whose view is the data binding of getLayoutResId(), usable right after
 * super.onCreateView.
 */
public abstract class BaseDataBindingFragment<B extends ViewDataBinding> extends Fragment implements DebounceClickListener {

    private static final long CLICK_FILTER_TIME = 500L;

    protected String TAG = getClass().getSimpleName();

    private final ActionDebounceFilter clickFilter = new ActionDebounceFilter();
    private B binding;

    protected abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    protected B getBinding() {
        return binding;
    }

    /**
     * Pops the top back-stack entry of the fragment manager holding this fragment, which is how
     * its screens and overlays are shown; with an empty back stack this is the first screen, and
     * the activity closes.
     */
    public void finishScreen() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    protected void setDebounceClickListener(View view, View.OnClickListener listener) {
        setDebounceClickListener(view, CLICK_FILTER_TIME, listener);
    }

    @Override
    public void setDebounceClickListener(View view, long millis, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            if (clickFilter.filterAction(millis)) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public void filterClicks(View view, View.OnClickListener listener) {
        if (clickFilter.filterAction(CLICK_FILTER_TIME)) {
            listener.onClick(view);
        }
    }
}
