/*
 * Shows one photo full screen over a given container and closes on the close button or the back
 * key. show() puts the photo string into the fragment arguments and adds the fragment with fade
 * animations on the back stack. onCreate copies that argument into the photo field before
 * onCreateView runs, so setupView can pass it to Picasso once the binding exists.
 */
package com.lanmenia.app.screen.common.full_photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseDataBindingFragment;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.databinding.FragmentFullPhotoBinding;
import com.lanmenia.app.utils.DeviceUtils;
import com.squareup.picasso.Picasso;

public class FullPhotoFragment extends BaseDataBindingFragment<FragmentFullPhotoBinding>
    implements OnBackPressedListener {

  private static final String PHOTO_EXTRA = "PHOTO_EXTRA";

  private String photo;

  public static void show(FragmentManager manager, int container, String photo) {
    FullPhotoFragment fragment = new FullPhotoFragment();

    Bundle bundle = new Bundle();
    // When photo is null the key is left out of the bundle, and parseArguments then reads null for
    // it.
    if (photo != null) {
      bundle.putString(PHOTO_EXTRA, photo);
    }

    fragment.setArguments(bundle);

    // Because the transaction is on the back stack, popping it removes this fragment, and the fade
    // pair is played again as the pop animations.
    manager.beginTransaction()
        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in,
            R.animator.fade_out)
        .add(container, fragment)
        .addToBackStack(null)
        .commit();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    parseArguments();
  }

  @Override public void onStart() {
    super.onStart();

    DeviceUtils.closeKeyboard(getView());
  }

  private void parseArguments() {
    Bundle bundle = getArguments();
    // show() always sets a bundle, so this relies on the fragment being created through show().
    photo = bundle.getString(PHOTO_EXTRA);
  }

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    // The base class inflates the layout in this call, so getBinding is only usable afterwards;
    // setupView has to come after it.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setupView();
    return view;
  }

  private void setupView() {
    Picasso.get().load(photo).into(getBinding().photoImage);

    getBinding().closeBtn.setOnClickListener(((View v) -> finishScreen()));

    setDebounceClickListener(getBinding().photoImage, v -> {
      // Do nothing. Prevents taps from going through the photo view
    });
  }

  @Override public void onBackPressed() {
    finishScreen();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_full_photo;
  }
}
