/*
 * Besides the binding sequence, the class holds the helpers that screens call. It keeps one
 * debounce filter for its click listeners, a loading dialog created lazily and dismissed in
 * onDestroy, and a single pending permission listener. Back is routed to container fragments
 * first. API errors fall back from the no-internet snack, to the throwable's message, to a generic
 * string.
 */
package com.lanmenia.app.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanmenia.app.BR;
import com.lanmenia.app.R;
import com.lanmenia.app.base.interfaces.OnBackPressedListener;
import com.lanmenia.app.base.interfaces.OnPermissionRequestListener;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.screen.common.snackbar_error.SnackBarErrorFragment;
import com.lanmenia.app.utils.ActionDebounceFilter;
import com.lanmenia.app.utils.DebounceClickListener;
import com.lanmenia.app.utils.LayoutAnimationUtils;
import com.lanmenia.app.utils.NetworkUtils;

/**
 * A screen bound to its view model: onCreate inflates the layout through data binding, creates
 * the view model, binds it to the layout's viewModel variable, calls setupView and setupObservers,
 * and then runs the view model's actions on createViewActionHandler() while the screen is started.
 * Fragments are shown in R.id.container.
 */
public abstract class BaseViewModelActivity<VA extends IBaseViewAction, VM extends BaseViewModel<VA>, B extends ViewDataBinding>
        extends AppCompatActivity implements IBaseViewAction, DebounceClickListener {

    /**
     * This code lets onRequestPermissionsResult ignore results of requests made elsewhere.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;

    protected String TAG = getClass().getSimpleName();

    /**
     * One filter instance is shared by filterClicks and every listener set through
     * setDebounceClickListener.
     */
    private final ActionDebounceFilter clickFilter = new ActionDebounceFilter();
    /**
     * The default debounce window in milliseconds for filterClicks and the two-argument
     * setDebounceClickListener; setClickFilterTime changes it.
     */
    private long clickFilterTime = 500L;
    private B binding;
    private VM viewModel;
    private Dialog loadingDialog;
    private OnPermissionRequestListener permissionListener;

    protected abstract int getLayoutResId();

    protected abstract VM createViewModel();

    protected abstract VA createViewActionHandler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is requested before the layout is set; subclasses override
        // setOrientation to choose another one.
        setOrientation();
        binding = DataBindingUtil.setContentView(this, getLayoutResId());
        // The lifecycle owner lets LiveData used in the layout's expressions update the views.
        binding.setLifecycleOwner(this);
        viewModel = createViewModel();
        binding.setVariable(BR.viewModel, viewModel);
        // setupView and setupObservers run after the binding and view model exist, so both may use
        // getBinding() and getViewModel().
        setupView();
        setupObservers();
        // The action handler is attached last, once the views and observers are ready.
        viewModel.observeViewActions(this, createViewActionHandler());
    }

    protected void setOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void setupView() {
    }

    protected void setupObservers() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    protected void onStop() {
        // The view model stops before the activity does, mirroring the order used in onStart.
        viewModel.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so a still-showing dialog does not leak its
        // window.
        hideLoadingDialog();
        super.onDestroy();
    }

    protected B getBinding() {
        return binding;
    }

    protected VM getViewModel() {
        return viewModel;
    }

    /**
     * The first screen of a flow replaces the container's content without a back-stack entry, so
     * Back from it closes the activity; later screens are pushed onto the back stack.
     */
    protected void showScreen(Fragment fragment, boolean firstScreen) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        if (!firstScreen) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    protected void setupDataMargin(View root, View dataSection, int topMargin) {
        setupDataMargin(root, dataSection, topMargin, false);
    }

    protected void setupDataMargin(View root, View dataSection, int topMargin, boolean animated) {
        if (animated) {
            // The animation starts from the section's current top margin; the section's layout
            // params must be MarginLayoutParams, or the cast throws.
            int currentMargin = ((ViewGroup.MarginLayoutParams) dataSection.getLayoutParams()).topMargin;
            LayoutAnimationUtils.updateDataLayerMarginAnimated(root, dataSection, currentMargin, topMargin);
        } else {
            LayoutAnimationUtils.updateDataLayerMargin(root, dataSection, topMargin);
        }
    }

    /**
     * Shows a blocking progress dialog while the view model is loading.
     */
    protected void subscribeForLoading() {
        viewModel.getLoadingLiveData().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                // The dialog is created once and reused for later loading periods.
                if (loadingDialog == null) {
                    loadingDialog = createLoadingDialog(this);
                }
                loadingDialog.show();
            } else {
                hideLoadingDialog();
            }
        });
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Because the dialog cannot be cancelled, Back and outside taps cannot close it; only a
        // false loading value, hideLoadingDialog or onDestroy does.
        dialog.setCancelable(false);
        // The window background is transparent, so only the spinner shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void showNoInternetSnack() {
        SnackBarErrorFragment.show(getSupportFragmentManager(), R.id.container);
    }

    protected void setClickFilterTime(long millis) {
        clickFilterTime = millis;
    }

    @Override
    public void filterClicks(View view, View.OnClickListener listener) {
        // The click reaches the listener only when the shared filter allows it within
        // clickFilterTime.
        if (clickFilter.filterAction(clickFilterTime)) {
            listener.onClick(view);
        }
    }

    public void setDebounceClickListener(View view, View.OnClickListener listener) {
        setDebounceClickListener(view, clickFilterTime, listener);
    }

    @Override
    public void setDebounceClickListener(View view, long millis, View.OnClickListener listener) {
        // Each view keeps the window passed in here, but all of them still share the one filter.
        view.setOnClickListener(v -> {
            if (clickFilter.filterAction(millis)) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The activity handles Back only when no fragment took it.
        if (!dispatchBackPressed(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    /**
     * Back goes to the top fragment in R.id.container, its own child fragments first, when it
     * implements OnBackPressedListener.
     */
    private static boolean dispatchBackPressed(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        // With no fragment in the container, or one not yet added, Back falls through to the
        // activity.
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        // A fragment in the fragment's own child R.id.container is asked first, recursively, so
        // the innermost listener handles Back.
        if (dispatchBackPressed(fragment.getChildFragmentManager())) {
            return true;
        }
        if (fragment instanceof OnBackPressedListener) {
            ((OnBackPressedListener) fragment).onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void checkPermission(String[] permissions, OnPermissionRequestListener listener) {
        // One missing permission is enough to request the whole array; when all are already
        // granted, the listener is called at once without a dialog.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Only one listener is kept, so a second request before the result arrives
                // replaces the first.
                permissionListener = listener;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        listener.onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no pending listener, are ignored.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        OnPermissionRequestListener listener = permissionListener;
        // The field is cleared before the callback, so the listener runs once and a new request
        // made from inside it is kept.
        permissionListener = null;
        // An empty result array, which the system returns when the request is interrupted, counts
        // as denied; otherwise every entry must be granted. For example, [GRANTED, DENIED] gives
        // false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    @Override
    public void showMessage(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAPIError(Throwable throwable) {
        // Having no network takes precedence, so offline failures show the snack whatever the
        // throwable says.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNoInternetSnack();
        } else if (throwable != null && throwable.getMessage() != null) {
            Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Reached when the throwable or its message is null.
            showMessage(R.string.something_was_wrong_error);
        }
    }

    @Override
    public void finishScreen() {
        finish();
    }
}
