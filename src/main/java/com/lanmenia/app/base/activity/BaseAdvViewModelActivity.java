package com.lanmenia.app.base.activity;

import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

/**
 * Base of the screens that may show advertising; no ad is shown, so it adds nothing yet.
 */
public abstract class BaseAdvViewModelActivity<VA extends IBaseViewAction, VM extends BaseViewModel<VA>, B extends ViewDataBinding>
        extends BaseViewModelActivity<VA, VM, B> {
}
