package com.lanmenia.app.base.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.BR;

/**
 * Inflates getLayoutResId() into itself in the constructor, so subclasses can use the binding
 * right after super(context).
 */
public abstract class BaseBindingListItemView<T, B extends ViewDataBinding> extends AbstractListItemView<T> {

    private final B binding;

    public BaseBindingListItemView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutResId(), this, true);
    }

    protected abstract int getLayoutResId();

    @Override
    public B getBinding() {
        return binding;
    }

    /**
     * Hands the item to the layout's holder variable; layouts without one ignore it.
     */
    @Override
    public void bind(T item) {
        binding.setVariable(BR.holder, item);
    }
}
