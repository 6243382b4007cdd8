/*
 * Shows the signed-in user's name and avatar from stored preferences and lets them either switch
 * account or continue, reporting both choices and its own opening to a listener. The listener is
 * the parent fragment if there is one, otherwise the host activity, and is cast without a check,
 * so that host must implement OnChangeClickedListener.
 */
package com.lanmenia.app.screen.authorization.fragments.user_logged_in;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.databinding.FragmentUserLoggedInBinding;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DataInputUtils;

public class UserLoggedInFragment extends BaseDataBindingFragment<FragmentUserLoggedInBinding> {
    
    private OnChangeClickedListener listener;

    public static UserLoggedInFragment build(){
        return new UserLoggedInFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is ready only after the base class call, so setup must follow it; the click
        // handlers read listener only when tapped, so assigning it after setupView is enough.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupView();
        setupListener();
        return view;
    }

    private void setupListener() {
        listener=(OnChangeClickedListener) getParentFragment();
        if(listener==null){
            listener=(OnChangeClickedListener) getActivity();
        }
    }

    private void setupView() {
        setupAvatar();
        setupBtnListeners();
    }

    private void setupAvatar() {
        UserProfile profile=Preferences.getUserProfile();
        getBinding().nameTv.setText(profile.getFullName());
        DataInputUtils.loadAvatar(profile,getBinding().avatarImage,R.drawable.ic_avatar_placeholder);
    }

    private void setupBtnListeners() {
        getBinding().changeBtn.setOnClickListener(v->listener.onAccountChangeClicked());
        getBinding().nextBtn.setOnClickListener(v->listener.onAccountConfirmedClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the listener hears about this screen again each time it returns
        // to the foreground; TAG comes from the base class.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_logged_in;
    }

    public interface OnChangeClickedListener extends IDataFieldFragmentListener {
        void onAccountChangeClicked();
        void onAccountConfirmedClicked();
    }

}
