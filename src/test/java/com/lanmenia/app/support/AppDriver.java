package com.lanmenia.app.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.databinding.FragmentEditGenderBinding;
import com.lanmenia.app.databinding.FragmentEnterBirthdayBinding;
import com.lanmenia.app.databinding.FragmentEnterCodeBinding;
import com.lanmenia.app.databinding.FragmentEnterPersonalInfoBinding;
import com.lanmenia.app.databinding.FragmentLoadAvatarBinding;
import com.lanmenia.app.databinding.FragmentPhoneAuthorizationBinding;
import com.lanmenia.app.screen.common.edit_gender.EditGenderFragment;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingActivity;
import com.lanmenia.app.widget.ClickableFrameLayout;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.firebase.auth.AuthBackend;
import com.google.firebase.firestore.StubStore;
import com.google.firebase.messaging.MessagingBackend;
import com.lanmenia.app.R;
import com.lanmenia.app.screen.splash.SplashActivity;
import com.lanmenia.stub.CloudFunctionsServer;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Starts the program as Android would (App, then SplashActivity) and drives it like a user. */
public final class AppDriver {
    private static long lastClick;
    private Activity current;
    /** Intents the app sent outside itself (browser, store, mail, picker). */
    public final List<Intent> external = new ArrayList<>();

    /** A new install: empty servers' data, server running on the app's setting. */
    public static AppDriver freshInstall() {
        StubStore.reset();
        AuthBackend.reset();
        MessagingBackend.reset();
        String url = RuntimeEnvironment.getApplication().getString(R.string.cloud_functions_base_url);
        CloudFunctionsServer.start(android.net.Uri.parse(url).getPort());
        // Robolectric does not create the manifest's content providers; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanmenia.app.com.squareup.picasso");
        return new AppDriver();
    }

    /** Launches the launcher activity and follows the screens it starts. */
    public Activity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    public Activity launch(Intent intent) {
        current = start(intent);
        return follow();
    }

    /** Follows every activity started so far; returns the one showing. */
    public Activity follow() {
        idle();
        List<Intent> started = new ArrayList<>();
        Intent next;
        // Robolectric hands out the most recent start first: screens open in the order they were started.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(0, next);
        for (Intent intent : started) {
            if (intent.getComponent() == null) {
                external.add(intent);
                continue;
            }
            current = start(intent);
            idle();
        }
        if (!started.isEmpty()) follow();
        return current;
    }

    public Activity current() {
        return current;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        follow();
        if (!type.isInstance(current)) fail("expected " + type.getSimpleName() + " but showing " + name(current));
        return (T) current;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String name(Activity activity) {
        return activity == null ? "nothing" : activity.getClass().getSimpleName();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background calls to the server take real time). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public <V extends View> V view(int id) {
        V view = current.findViewById(id);
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id), view);
        return view;
    }

    public void click(int id) {
        click(view(id));
    }

    /** Clicks a view as a finger would: past the app's click debounce, then lets the screen react. */
    public static void click(View view) {
        // The app's click filter reads the wall clock: taps come at least 0.6 s apart, as a finger's would,
        // counted from the end of the last tap, after the app's filter has read the clock.
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("not clickable: " + view, view.performClick());
        lastClick = System.currentTimeMillis();
        idle();
    }

    /** Clicks the clickable view that shows this text (or holds a child that shows it). */
    public void clickText(int stringRes) {
        String text = RuntimeEnvironment.getApplication().getString(stringRes);
        View found = find(root(), v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no view shows '" + text + "' on " + name(current), found);
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        click(found);
    }

    /** True when some shown view of the current screen shows this text. */
    public boolean shows(String text) {
        idle();
        return find(root(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) != null;
    }

    public boolean shows(int stringRes, Object... args) {
        return shows(RuntimeEnvironment.getApplication().getString(stringRes, args));
    }

    public void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        idle();
    }

    public View root() {
        return current.getWindow().getDecorView();
    }

    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The binding of the shown fragment of this type (searched through child fragments too). */
    public <B extends ViewDataBinding> B binding(Class<? extends Fragment> type) {
        follow();
        Fragment fragment = fragment(((FragmentActivity) current).getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " not shown on " + name(current), fragment);
        return DataBindingUtil.getBinding(fragment.getView());
    }

    public boolean showsFragment(Class<? extends Fragment> type) {
        follow();
        return fragment(((FragmentActivity) current).getSupportFragmentManager(), type) != null;
    }

    private static Fragment fragment(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
            Fragment child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Signs up a new user through the screens: phone, SMS code, birthday, names, no avatar; ends on the main screen. */
    public Activity signUp(String phone, String firstName, String lastName) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        launch();
        if (current instanceof OnBoardingActivity) clickText(R.string.onboarding_screen_go);
        requestCode(phone);
        enterCode(CloudFunctionsServer.lastCode("+1" + phone));
        waitFor("birthday screen", () -> showsFragment(EnterBirthdayFragment.class));
        pickBirthday(1990, 4, 12);
        click(((FragmentEnterBirthdayBinding) binding(EnterBirthdayFragment.class)).nextBtn);
        waitFor("names screen", () -> showsFragment(EnterPersonalInfoFragment.class));
        FragmentEnterPersonalInfoBinding names = binding(EnterPersonalInfoFragment.class);
        type(names.editFirstName, firstName);
        type(names.editLastName, lastName);
        pickGender(fieldFrame(names.editGender), 1);
        click(names.nextBtn);
        waitFor("avatar screen", () -> showsFragment(LoadAvatarFragment.class));
        click(((FragmentLoadAvatarBinding) binding(LoadAvatarFragment.class)).nextBtn);
        return current(MainActivity.class);
    }

    /** Taps the birthday field and sets the date in the date picker. */
    public void pickBirthday(int year, int month, int day) {
        click(fieldFrame(((FragmentEnterBirthdayBinding) binding(EnterBirthdayFragment.class)).editBirthday));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the gender field and saves the given row of the gender picker. */
    public void pickGender(View genderField, int row) {
        click(genderField);
        FragmentEditGenderBinding picker = binding(EditGenderFragment.class);
        picker.genderPicker.setValue(row);
        click(picker.saveBtn);
    }

    /** The tappable frame over a read-only field (birthday, gender). */
    public static View fieldFrame(View field) {
        View view = field;
        while (!(view instanceof ClickableFrameLayout)) view = (View) view.getParent();
        return view;
    }

    public void requestCode(String phone) {
        FragmentPhoneAuthorizationBinding phoneScreen = binding(PhoneAuthorizationFragment.class);
        type(phoneScreen.phoneEt, phone);
        clickText(R.string.next_button);
        waitFor("code screen", () -> showsFragment(EnterCodeFragment.class));
    }

    public void enterCode(String code) {
        FragmentEnterCodeBinding codeScreen = binding(EnterCodeFragment.class);
        type(codeScreen.codeEtInvisible, code);
    }

    public Fragment fragmentShown(Class<? extends Fragment> type) {
        follow();
        return fragment(((FragmentActivity) current).getSupportFragmentManager(), type);
    }

    /** Draws the showing screen into a PNG (native graphics). */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
