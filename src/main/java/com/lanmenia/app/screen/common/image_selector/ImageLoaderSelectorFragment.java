/*
 * Shows a menu over a container that lets the user view, upload or remove a photo, and reports the
 * choice to a listener. show() stores the needShowRemove flag in the arguments, onCreate copies it
 * into a field, and onCreateView uses it to pick the title and to show or hide the view and remove
 * buttons. The listener is looked up after the view is set up, first from the parent fragment and
 * then from the activity. Each action button closes the menu and then calls the listener, while
 * the frame, cancel and back only close it.
 */
package com.lanmenia.app.screen.common.image_selector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.databinding.FragmentImageLoaderBinding;
import com.lanmenia.app.utils.ViewUtils;

public class ImageLoaderSelectorFragment extends BaseDataBindingFragment<FragmentImageLoaderBinding>
    implements OnBackPressedListener {

  private static final String NEED_SHOW_REMOVE_EXTRA = "NEED_SHOW_REMOVE_EXTRA";

  private boolean needShowRemove;
  private OnImageMenuClickedListener listener;

  public static void show(FragmentManager manager, int container, boolean needShowRemove) {
    ImageLoaderSelectorFragment fragment = new ImageLoaderSelectorFragment();

    Bundle bundle = new Bundle();
    bundle.putBoolean(NEED_SHOW_REMOVE_EXTRA, needShowRemove);
    fragment.setArguments(bundle);

    manager.beginTransaction()
        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in,
            R.animator.fade_out)
        .add(container, fragment)
        .addToBackStack(null)
        .commit();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_image_loader;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    parseArguments();
  }

  private void parseArguments() {
    Bundle bundle = getArguments();
    // show() always puts this key; getBoolean would return false if it were absent.
    needShowRemove = bundle.getBoolean(NEED_SHOW_REMOVE_EXTRA);

  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setupView();
    // The listener is set only after the click handlers are attached, which is fine because the
    // handlers read the field when a tap happens, not when they are created.
    setupListener();
    return view;
  }

  private void setupListener() {
    // The parent fragment is checked before the activity, so a host fragment's listener takes
    // precedence; if neither implements the interface, listener stays null.
    if (getParentFragment() instanceof IGetOnImageMenuClickedListener) {
      listener = ((IGetOnImageMenuClickedListener) getParentFragment()).getImageMenuClickedListener();
    } else if (getActivity() instanceof IGetOnImageMenuClickedListener) {
      listener = ((IGetOnImageMenuClickedListener) getActivity()).getImageMenuClickedListener();
    }
  }

  private void setupView() {
    // With needShowRemove true the title uses the change text and the view and remove buttons are
    // shown; with false the add title is used and only upload and cancel stay visible.
    if (needShowRemove) {
      getBinding().titleTv.setText(R.string.image_loader_selector_screen_title_change);
    } else {
      getBinding().titleTv.setText(R.string.image_loader_selector_screen_title_add);
    }

    getBinding().frame.setOnClickListener((v) -> finishScreen());
    getBinding().cancelBtn.setOnClickListener((v) -> finishScreen());

    ViewUtils.setVisible(getBinding().viewPhotoBtn, needShowRemove);

    getBinding().viewPhotoBtn.setOnClickListener((v) -> {
      // finishScreen runs before the listener call, so the menu is already closing when the host
      // reacts to the choice.
      finishScreen();
      listener.onViewPhotoClicked();
    });

    getBinding().uploadPhotoBtn.setOnClickListener((v) -> {
      finishScreen();
      listener.onUploadPhotoClicked();
    });

    ViewUtils.setVisible(getBinding().removePhotoBtn, needShowRemove);

    getBinding().removePhotoBtn.setOnClickListener((v) -> {
      finishScreen();
      listener.onRemovePhotoClicked();
    });
  }

  @Override public void onBackPressed() {
    finishScreen();
  }

  /**
   * Callbacks the host supplies for the menu choices; it is obtained through
   * IGetOnImageMenuClickedListener.
   */
  public interface OnImageMenuClickedListener {
    void onViewPhotoClicked();

    void onUploadPhotoClicked();

    void onTakePhotoClicked();

    void onRemovePhotoClicked();
  }

  /**
   * Implemented by a parent fragment or the activity to hand this menu its listener in
   * setupListener.
   */
  public interface IGetOnImageMenuClickedListener {
    OnImageMenuClickedListener getImageMenuClickedListener();
  }
}
