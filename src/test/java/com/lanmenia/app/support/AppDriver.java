package com.lanmenia.app.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Starts the program as Android would (App, then SplashActivity) and drives it like a user. */
public final class AppDriver {
    private Activity current;

    /** A new install: empty servers' data, server running on the app's setting. */
    public static AppDriver freshInstall() {
        StubStore.reset();
        AuthBackend.reset();
        MessagingBackend.reset();
        String url = RuntimeEnvironment.getApplication().getString(R.string.cloud_functions_base_url);
        CloudFunctionsServer.start(android.net.Uri.parse(url).getPort());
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
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            current = start(next);
            idle();
        }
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
        assertNotNull(intent.getComponent());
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
        view(id).performClick();
        idle();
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
