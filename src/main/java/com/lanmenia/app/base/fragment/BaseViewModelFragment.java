package com.lanmenia.app.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.lanmenia.app.BR;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.base.interfaces.OnPermissionRequestListener;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

/**
 * A fragment bound to its view model. onCreate gets the host listeners and creates the view model
 * (so getViewModel() is null in the first onAttach); onViewCreated binds it to the layout's
 * viewModel variable, calls setupView, setupListeners and setupObservers, and then runs the view
 * model's actions on createViewActionHandler() while the view is started. Messages, errors and
 * permission requests go through the host activity.
 */
public abstract class BaseViewModelFragment<VA extends IBaseViewAction, VM extends BaseViewModel<VA>, B extends ViewDataBinding>
        extends BaseDataBindingFragment<B> implements IBaseViewAction, OnBackPressedListener {

    private VM viewModel;
    private Dialog loadingDialog;

    /**
     * Shows a blocking progress dialog while the observed value is true.
     */
    protected Observer<Boolean> blockedLoadingObserver = loading -> {
        if (Boolean.TRUE.equals(loading)) {
            if (loadingDialog == null) {
                loadingDialog = BaseViewModelActivity.createLoadingDialog(requireContext());
            }
            loadingDialog.show();
        } else {
            hideLoadingDialog();
        }
    };

    protected abstract VM createViewModel();

    protected abstract VA createViewActionHandler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentListener();
        viewModel = createViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setVariable(BR.viewModel, viewModel);
        setupView();
        setupListeners();
        setupObservers();
        viewModel.observeViewActions(getViewLifecycleOwner(), createViewActionHandler());
    }

    /**
     * Gets the listener of the host (parent fragment or activity).
     */
    protected void setupFragmentListener() {
    }

    protected void setupView() {
    }

    protected void setupListeners() {
    }

    protected void setupObservers() {
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        viewModel.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
    }

    protected VM getViewModel() {
        return viewModel;
    }

    protected void subscribeForLoading() {
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), blockedLoadingObserver);
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Back does what the screen's back button does.
     */
    @Override
    public void onBackPressed() {
        viewModel.onBackClicked();
    }

    public void showNoInternetSnack() {
        hostActivity().showNoInternetSnack();
    }

    @Override
    public void checkPermission(String[] permissions, OnPermissionRequestListener listener) {
        hostActivity().checkPermission(permissions, listener);
    }

    @Override
    public void showMessage(int messageRes) {
        hostActivity().showMessage(messageRes);
    }

    @Override
    public void showAPIError(Throwable throwable) {
        hostActivity().showAPIError(throwable);
    }

    private BaseViewModelActivity<?, ?, ?> hostActivity() {
        return (BaseViewModelActivity<?, ?, ?>) requireActivity();
    }
}
