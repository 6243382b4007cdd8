/*
 * Main chat list screen: it builds MainViewModel from the launching intent, handles the view
 * model's actions itself and observes the paged chat list, the loading state, the offline error
 * time and an index of a row to refresh. Blocking changes returned by the profile screens are
 * applied to the list on screen and stored in the view model, so each later delivered list gets
 * them too until a load completes and clears them. The first two completed loads drive a timed
 * swap from the loading layout to the list. Chat taps, user taps and swipes are forwarded to the
 * view model, which calls back through the MainViewAction methods.
 */
package com.lanmenia.app.screen.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivityMainBinding;
import com.lanmenia.app.model.LoadingState;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.screen.main.adapter.ChatAdapter;
import com.lanmenia.app.screen.main.adapter.ChatItem;
import com.lanmenia.app.screen.main.adapter.SwipeToDeleteCallback;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

import java.util.HashMap;
import java.util.Objects;

public class MainActivity
    extends BaseViewModelActivity<MainViewModel.MainViewAction, MainViewModel, ActivityMainBinding>
    implements MainViewModel.MainViewAction, PaginatedListLoadingStateView.OnRetryListener,
    AcceptDialogMessageFragment.IGetAcceptDialogListener {

  private ChatAdapter adapter;
  /**
   * Counts COMPLETED loading states; the loading layout is swapped out at the second one, and the
   * empty-state layout in the list observer waits until this is above 1.
   */
  private int loads = 0;

  public static void launch(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_main;
  }

  @Override protected MainViewModel createViewModel() {
    setClickFilterTime(1000L);
    MainViewModel viewModel = ViewModelProviders.of(this, new GenericViewModelFactory<MainViewModel>() {
      @Override protected MainViewModel createInstance() {
        // ViewModelProviders keeps one instance per activity across configuration changes, so this
        // factory, and with it getIntent, is used only when no instance exists yet.
        return new MainViewModel(getIntent());
      }
    }).get(MainViewModel.class);
    viewModel.setDebounceClickListener(this);

    ActivityCompat.requestPermissions(this,
        new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
    return viewModel;
  }

  @Override protected MainViewModel.MainViewAction createViewActionHandler() {
    return this;
  }

  @Override public void showProfileSettings() {
    ProfileActivity.launch(this);
  }

  @Override public void showProfileScreen(String interlocutorId, boolean isAnonymous,
      UserProfile interlocutor, boolean isChatBlockedByInterlocutor) {
    ProfileActivity.launchOtherProfileScreenForResult(this, interlocutorId, isAnonymous,
        interlocutor, isChatBlockedByInterlocutor);
  }

  @Override public void showHiddenProfileScreen(String hiddenUserId, boolean isAnonymous, String interlocutorId, String interlocutorName) {
    ProfileActivity.showOtherProfileHiddenScreenForResult(this, hiddenUserId, isAnonymous, interlocutorId, interlocutorName);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Both request codes are handled the same way: only an OK result reaches
    // updateChatsBlockingStatus.
    if (requestCode == 123
        && resultCode == Activity.RESULT_OK) {
      updateChatsBlockingStatus(data);
    }

    if (requestCode == 323
        && resultCode == Activity.RESULT_OK) {
      updateChatsBlockingStatus(data);
    }
  }

  private void updateChatsBlockingStatus(Intent data) {
    // A null result intent leaves the shown list and any stored update untouched.
    if (data != null) {
      String userId = data.getStringExtra("ON_UPDATE_CHAT_USER_ID_KEY");
      // A non-empty user id or a blocked-list map stores the intent for the next list. Anything
      // else clears any stored update.
      if (!Preferences.isUserIdEmpty(userId) || data.hasExtra("EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST")) {
        // Store a new changed data to prepare update them after next list submitting
        getViewModel().setDataForUpdatingChatsAfterChangingBlockingStatus(data);
        // The list shown now is updated too: the next one may have been delivered already.
        updateAdapterAfterChangingBlockingStatus(data, adapter.getCurrentList());
        // Items were changed in place rather than replaced, so every row is rebound to show the
        // new status.
        adapter.notifyDataSetChanged();
      } else {
        removeDataForUpdatingChats();
      }
    }
  }

  /**
   * Applies one of two result forms in place and returns the same list. A map extra from room id
   * to blocked flag sets BLOCKED or ALLOW on the interlocutor of each item whose room id is a key,
   * e.g. {"r1": true} blocks room r1 and leaves other rooms as they are. Otherwise a single user
   * id, blocked flag and hidden flag update the items whose interlocutor matches both the id and
   * the anonymous flag. With a null intent or null list nothing changes and adapterItems is
   * returned as given.
   */
  private PagedList<ChatItem> updateAdapterAfterChangingBlockingStatus(Intent dataForUpdatingChat, PagedList<ChatItem> adapterItems) {
    if (dataForUpdatingChat != null && adapterItems != null) {
      if (dataForUpdatingChat.hasExtra("EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST")) {
        HashMap<String, Boolean> newChatData = (HashMap<String, Boolean>) dataForUpdatingChat
            .getSerializableExtra("EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST");

        for (ChatItem adapterItem : adapterItems) {
          String roomId = adapterItem.getRoomId();

          if (newChatData.containsKey(roomId)) {
            // A null room id is skipped even if the map holds a null key, as are keys mapped to
            // null.
            Boolean isBlocked = (roomId != null) ? newChatData.get(roomId) : null;
            if (isBlocked != null) {
              String chatStatus = (isBlocked) ? "BLOCKED" : "ALLOW";
              adapterItem.getInterlocutor().setChatStatus(chatStatus);
            }
          }
        }
      } else {
        String interlocutorIdKey = dataForUpdatingChat.getStringExtra(
            "ON_UPDATE_CHAT_USER_ID_KEY");
        boolean isUserBlocked = dataForUpdatingChat.getBooleanExtra(
            "ON_UPDATE_CHAT_USER_BLOCKED_KEY", false);
        boolean isHiddenProfileScreen = dataForUpdatingChat.getBooleanExtra(
            "ON_UPDATE_CHAT_HIDDEN_USER_KEY", false);

        UserProfile selfProfile = Preferences.getUserProfile();
        // Without a stored profile selfId is empty and only the interlocutor's status changes.
        String selfId = (selfProfile != null) ? selfProfile.getUserId() : "";

        for (ChatItem adapterItem : adapterItems) {
          // Objects.equals also counts two null ids as a match.
          boolean findByUserId = Objects.equals(adapterItem.getInterlocutor().getUserId(), interlocutorIdKey);
          // The anonymous flag must equal the hidden-profile flag, e.g. a result with hidden true
          // only updates anonymous interlocutors with that id.
          boolean findByHiddenProfile = adapterItem.getInterlocutor().isAnonymousProfile() == isHiddenProfileScreen;
          if (findByUserId && findByHiddenProfile) {
            String newStatus = (isUserBlocked) ? "BLOCKED" : "ALLOW";
            adapterItem.getInterlocutor(interlocutorIdKey).setChatStatus(newStatus);

            if (!selfId.isEmpty()) {
              adapterItem.getInterlocutor(selfId).setChatStatus(newStatus);
            }
          }
        }
      }
    }

    return adapterItems;
  }

  private void removeDataForUpdatingChats() {
    getViewModel().setDataForUpdatingChatsAfterChangingBlockingStatus(null);
  }

  @Override public void showChatScreen(ChatItem chat) {
    MessageRoomActivity.show(this, chat.getRoomId(), chat.getInterlocutor().getProfileStatus());
  }

  @Override protected void setupView() {
    super.setupView();

    setupBackground();
    setupAdapter();
    setupSwipeRefresh();

    getBinding().footerText.setText(R.string.main_screen_loading_message_tip);
    getBinding().footerText.setOnClickListener(v -> showAddChatScreen());
  }

  private void setupBackground() {
    Drawable tmp = ContextCompat.getDrawable(this, R.drawable.bg_circle_removed);
    // mutate gives this drawable its own state, so the color filter does not tint other uses of
    // the same resource; both corners share this one instance.
    tmp.mutate().setColorFilter(ContextCompat.getColor(this, R.color.topaz), PorterDuff.Mode.SRC_IN);

    getBinding().leftCorner.setBackground(tmp);
    getBinding().rightCorner.setBackground(tmp);
  }

  private void setupSwipeRefresh() {
    getBinding().swipeRefreshLayout.setOnRefreshListener(() -> getViewModel().onRefresh());
    getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.chocolate_brown, R.color.dark);
    getBinding().emptyText.setMovementMethod(new ScrollingMovementMethod());
  }

  private void setupAdapter() {
    adapter = new ChatAdapter(this, this, new ChatAdapter.OnChatActionListener() {
      @Override public void onChatClicked(ChatItem item) {
        filterClicks(null, v -> getViewModel().onChatClicked(item));
      }

      @Override public void onChatLongClicked(ChatItem item) {
        getViewModel().onChatLongClicked(item);
      }

      @Override public void onUserClicked(ChatItem item) {
        filterClicks(null, v -> getViewModel().onUserClicked(item));
      }
    });

    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeInserted(int positionStart, int itemCount) {
        // When rows are inserted at position 0, or moved there below, the list scrolls to the top
        // so the first row stays visible.
        if (positionStart == 0) {
          getBinding().chatRecyclerView.getLayoutManager().scrollToPosition(0);
        }
      }

      @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        if (toPosition == 0) {
          getBinding().chatRecyclerView.getLayoutManager().scrollToPosition(0);
        }
      }
    });

    ((SimpleItemAnimator) getBinding().chatRecyclerView.getItemAnimator()).setSupportsChangeAnimations(
        false);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    getBinding().chatRecyclerView.setLayoutManager(layoutManager);
    getBinding().chatRecyclerView.setAdapter(adapter);

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(this, adapter,
        (item, position) -> {
          getViewModel().onChatSwiped(item, position);
        }));
    itemTouchHelper.attachToRecyclerView(getBinding().chatRecyclerView);
  }

  @Override public void onRetry() {
    getViewModel().onRetry();
  }

  @Override protected void setupObservers() {
    subscribeForLoading();

    getViewModel().getNoInternetConnectionErrorTime()
        .observe(this, this::snackbarErrorUpdated);

    getViewModel().getData().observe(this, (PagedList<ChatItem> list) -> {
      // Any stored blocking change is reapplied to each newly delivered list before it is
      // submitted, so a list loaded after a profile result still shows the changed statuses.
      PagedList<ChatItem> newList = updateAdapterAfterChangingBlockingStatus(getViewModel().getDataForUpdatingChatsAfterChangingBlockingStatus().getValue(), list);
      adapter.submitList(newList);
      // Before the second completed load the loading layout covers the screen, so the empty layout
      // is shown only when loads is above 1.
      ViewUtils.setVisible(getBinding().noMessagesLayout, (list == null || list.isEmpty()) && loads > 1);
    });

    getViewModel().getNeedUpdateItemId().observe(this, new Observer<Integer>() {
      @Override public void onChanged(Integer integer) {
        // Removing and inserting at the same index makes the adapter rebind that row; change
        // animations are turned off in setupAdapter.
        adapter.notifyItemRemoved(integer);
        adapter.notifyItemInserted(integer);
      }
    });

    getViewModel().getLoadingState().observe(this, this::onLoadingStateChanged);
  }

  private void snackbarErrorUpdated(Long time) {
    // Only an error time less than 1000 ms old shows the snack, so a value LiveData replays to a
    // new observer, as after a rotation, does not show it again.
    if (time != null && (System.currentTimeMillis() - time < 1000L)) {
      showNoInternetSnack();
    }
  }

  private void onLoadingStateChanged(LoadingState loadingState) {
    adapter.setLoadingState(loadingState);
    // FAILED and COMPLETED both stop the refresh spinner; only COMPLETED clears the stored
    // blocking change and counts a load.
    if (loadingState == LoadingState.FAILED || loadingState == LoadingState.COMPLETED) {
      getBinding().swipeRefreshLayout.setRefreshing(false);

      if (loadingState == LoadingState.COMPLETED) {
        removeDataForUpdatingChats();

        loads += 1;
        // At the second completed load: wait 1500 ms, fade the loading layout out over 500 ms,
        // then after another 500 ms hide it and fade in the list and, when the adapter has no real
        // data, the empty layout. Loads after the second skip this.
        if (loads == 2) {
          // The no-argument Handler binds to the current thread's looper, which is the main thread
          // here.
          new Handler().postDelayed(() -> {
            getBinding().loadingMessagesLayout.animate().alpha(0.0f).setDuration(500);

            new Handler().postDelayed(() -> {
              ViewUtils.setVisible(getBinding().loadingMessagesLayout, false);

              getBinding().chatRecyclerView.setAlpha(0.0f);
              ViewUtils.setVisible(getBinding().chatRecyclerView, true);
              getBinding().chatRecyclerView.animate().alpha(1.0f).setDuration(500);

              getBinding().noMessagesLayout.setAlpha(0.0f);
              ViewUtils.setVisible(getBinding().noMessagesLayout, adapter.getRealDataCount() == 0);
              getBinding().noMessagesLayout.animate().alpha(1.0f).setDuration(500);
            }, 500);
          }, 1500);
        }
      }
    }
  }

  @Override public void showAddChatScreen() {
    AddChatActivity.launch(this);
  }

  @Override public void showDeleteChatScreen(String roomId, int position) {
    RemoveConversationFragment.show(getSupportFragmentManager(), R.id.container, roomId, position);
  }

  @Override public AcceptDialogMessageFragment.AcceptDialogListener getAcceptMessageDialogListener() {
    return getViewModel().getAcceptMessageDialogListener();
  }
}
