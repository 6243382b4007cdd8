package com.lanmenia.app.base.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Lets a screen build its view model with constructor arguments. ViewModelProvider calls create
 * only when the owner has no view model of that class yet.
 */
public abstract class GenericViewModelFactory<VM extends ViewModel> implements ViewModelProvider.Factory {

    protected abstract VM createInstance();

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) createInstance();
    }
}
