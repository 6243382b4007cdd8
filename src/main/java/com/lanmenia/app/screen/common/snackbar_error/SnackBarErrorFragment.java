/*
 * Shows an error bar in a container for a fixed time and then closes itself. show() adds a new
 * instance with slide animations on the back stack. onCreate posts finishScreen on a Handler bound
 * to the current thread's looper with a SHOW_DURATION delay, and onDestroy removes every pending
 * callback so the delayed close does not run after the fragment is destroyed.
 */
package com.lanmenia.app.screen.common.snackbar_error;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.databinding.FragmentSnackbarErrorBinding;

public class SnackBarErrorFragment extends BaseDataBindingFragment<FragmentSnackbarErrorBinding> {

  /**
   * Delay in milliseconds as passed to postDelayed, so 3000 keeps the bar up for three seconds.
   */
  public static final long SHOW_DURATION = 3000;
  public static final String TAG = "SnackBarErrorFragment";

  private Handler destroyHandler;

  public static void show(FragmentManager manager, int container) {
    show(manager, container, new SnackBarErrorFragment(), null);
  }

  private static void show(FragmentManager manager, int container, Fragment fragment,
      String backstackTag) {
    // commitAllowingStateLoss lets the bar be added even after the activity state was saved, at
    // the cost that this transaction may be dropped on restore.
    manager.beginTransaction()
        .setCustomAnimations(R.animator.snack_bar_slide_in, R.animator.snack_bar_slide_out,
            R.animator.snack_bar_slide_in, R.animator.snack_bar_slide_out)
        .add(container, fragment)
        .addToBackStack(backstackTag)
        .commitAllowingStateLoss();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_snackbar_error;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startDestroyHandler();
  }

  private void startDestroyHandler() {
    // onCreate runs on the main thread, so the handler posts back to the main looper.
    destroyHandler = new Handler(Looper.myLooper());
    destroyHandler.postDelayed(this::finishScreen, SHOW_DURATION);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (destroyHandler != null) {
      // A null token removes every callback and message posted to this handler, including the
      // pending finishScreen.
      destroyHandler.removeCallbacksAndMessages(null);
      destroyHandler = null;
    }
  }
}
