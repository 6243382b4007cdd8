/*
 * Shows the user's blocked contacts in a RecyclerView and lets each row be blocked or unblocked
 * again. Loading starts in setupView through BlockedUsersViewModel, and the result reaches the
 * adapter through blockedUsersLoadedListener. Block and unblock taps go to the view model; its
 * LiveData reply updates the row, hides loading and reports the changed profiles to the host
 * listener. The host is found in setupFragmentListener, so a parent fragment or the activity must
 * implement IGetBlockedUsersFragmentListener before onStart or any block change uses it.
 */
package com.lanmenia.app.screen.profile.fragments.blocked;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.databinding.FragmentBlockedListBinding;
import com.lanmenia.app.screen.adapters.BlockedUsersAdapter;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.network.cloud_functions.model.BlockedUserModel;

import java.util.HashMap;
import java.util.List;

public class BlockedUsersFragment extends BaseViewModelFragment<IBaseViewAction, BlockedUsersViewModel, FragmentBlockedListBinding> implements IBaseViewAction {

    private BlockedUsersFragmentListener listener;
    private BlockedUsersAdapter adapter;

    public static BlockedUsersFragment createInstance() {
        return new BlockedUsersFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_blocked_list;
    }

    @Override
    protected IBaseViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected BlockedUsersViewModel createViewModel() {
        return ViewModelProviders.of(this, new GenericViewModelFactory<BlockedUsersViewModel>() {
            @Override
            protected BlockedUsersViewModel createInstance() {
                return new BlockedUsersViewModel();
            }
        }).get(BlockedUsersViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();

        // The parent fragment takes precedence over the activity; if neither implements the
        // interface, listener stays null.
        if (getParentFragment() instanceof IGetBlockedUsersFragmentListener) {
            listener = ((IGetBlockedUsersFragmentListener) getParentFragment()).getBlockedUsersFragmentListener();
        } else  if (getActivity() instanceof  IGetBlockedUsersFragmentListener) {
            listener = ((IGetBlockedUsersFragmentListener) getActivity()).getBlockedUsersFragmentListener();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        getViewModel().getBlockedUsers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getView().findViewById(R.id.fragment_blocked_users_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts on BlockedUserModel.EMPTY_LIST and is given real data by
        // updateBlockedUsers, which therefore relies on this method having run first.
        recyclerView.setAdapter(adapter = new BlockedUsersAdapter(
                getContext(),
                BlockedUserModel.EMPTY_LIST ,
                this::onUnblockClick,
                this::onBlockClick));
    }

    private List<BlockedUserModel> updateBlockedUsers(List<BlockedUserModel> list) {
        adapter.updateData(list);
        return list;
    }

    private void onUnblockClick(String firstName, int position) {
        getViewModel().onUnBlockUserClick(firstName, position);
    }

    private void onBlockClick(String firstName, int position) {
        getViewModel().onBlockUserClick(firstName, position);
    }

    private void onSaveChanges() {
        // Sends whatever getChangedProfiles holds each time a block or unblock completes.
        listener.onChatBlockingStatusChanged(getViewModel().getChangedProfiles());
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        subscribeForLoading();

        // A plain field rather than LiveData, so it is simply replaced each time observers are set
        // up.
        getViewModel().blockedUsersLoadedListener = this::updateBlockedUsers;

        // Both replies carry the row position; the adapter updates that row before loading is
        // hidden and the host is told.
        getViewModel().userUnblockLiveData.observe(this, position -> {
            adapter.setUnblocked(position);
            hideLoadingDialog();
            onSaveChanges();
        });
        getViewModel().userBlockLiveData.observe(this, position -> {
            adapter.setBlocked(position);
            hideLoadingDialog();
            onSaveChanges();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onScreenOpened(TAG);
    }

    private void snackbarErrorUpdated(Long timestamp) {
        // Shows the snack only for a timestamp under one second old: one set 400 ms ago shows it,
        // while one set 1200 ms ago, or null, does not.
        if (timestamp != null && System.currentTimeMillis() - timestamp < 1000L) {
            showNoInternetSnack();
        }
    }

    public interface IGetBlockedUsersFragmentListener {
        BlockedUsersFragment.BlockedUsersFragmentListener getBlockedUsersFragmentListener();
    }

    public interface BlockedUsersFragmentListener extends IDataFieldFragmentListener {

        void showPhotoScreen(String photoUrl);

        void onChatBlockingStatusChanged(HashMap<String, Boolean> changedProfiles);
    }
}
