/*
 * Displays the user's avatar during authorization and relays the view model's actions to a host
 * listener. The view model is built with this fragment's arguments. Its avatar LiveData is
 * observed to redraw the image. Its action interface is implemented here by passing image-picker
 * and finish requests to a listener taken from the parent fragment or, failing that, the activity,
 * and that listener is also told the screen opened on every onStart.
 */
package com.lanmenia.app.screen.authorization.fragments.avatar;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentLoadAvatarBinding;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DataInputUtils;

public class LoadAvatarFragment extends BaseViewModelFragment<LoadAvatarViewModel.LoadAvatarViewAction,
        LoadAvatarViewModel, FragmentLoadAvatarBinding>
        implements LoadAvatarViewModel.LoadAvatarViewAction {

    /**
     * Host callbacks, set in setupFragmentListener and used without a null check by onStart and
     * the delegating methods, so the host must implement IGetLoadAvatarFragmentListener.
     */
    private LoadAvatarFragmentListener listener;

    public LoadAvatarFragment() {

    }

    public static LoadAvatarFragment build() {
        return new LoadAvatarFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_load_avatar;
    }

    @Override
    protected LoadAvatarViewModel createViewModel() {
        // The factory lets the view model receive the arguments bundle; ViewModelProviders returns
        // the stored instance across configuration changes, so createInstance runs only when none
        // exists for this fragment.
        return ViewModelProviders.of(this, new GenericViewModelFactory<LoadAvatarViewModel>() {
            @Override
            protected LoadAvatarViewModel createInstance() {
                return new LoadAvatarViewModel(getArguments());
            }
        }).get(LoadAvatarViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment wins over the activity, so a nesting fragment receives the callbacks
        // even when the activity also offers a listener.
        if (getParentFragment() instanceof IGetLoadAvatarFragmentListener) {
            listener = ((IGetLoadAvatarFragmentListener) getParentFragment()).getLoadAvatarFragmentListener();
        } else if (getActivity() instanceof IGetLoadAvatarFragmentListener) {
            listener = ((IGetLoadAvatarFragmentListener) getActivity()).getLoadAvatarFragmentListener();
        }
    }

    @Override
    public void showImageLoaderSelector(ImageLoaderCallback loaderCallback, boolean showDeleteVariant) {
        listener.showImageLoaderSelector(loaderCallback, showDeleteVariant);
    }

    @Override
    public void onRegistrationFinished() {
        listener.onRegistrationFinished();
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        // Each posted URL, including null after a deletion, goes to updateAvatar together with the
        // add-avatar placeholder drawable.
        getViewModel().getAvatar().observe(this, this::updateAvatar);
    }

    private void updateAvatar(String url) {
        DataInputUtils.loadAvatar(url,
                getBinding().avatarImage,
                R.drawable.ic_add_avatar_placeholder);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, so the host may receive
        // onScreenOpened with this TAG more than once.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected LoadAvatarViewModel.LoadAvatarViewAction createViewActionHandler() {
        return this;
    }

    /**
     * Implemented by whichever host supplies the listener; the parent fragment is checked first,
     * then the activity.
     */
    public interface IGetLoadAvatarFragmentListener {
        LoadAvatarFragmentListener getLoadAvatarFragmentListener();
    }

    public interface LoadAvatarFragmentListener extends IDataFieldFragmentListener {
        void showImageLoaderSelector(ImageLoaderCallback loaderCallback, boolean showDeleteVariant);
        void onRegistrationFinished();
    }

}
