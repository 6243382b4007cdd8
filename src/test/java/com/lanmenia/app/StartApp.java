/*
 * Launches the app as a fresh install on a fixed 360x760 dp xhdpi screen with native graphics. It
 * saves a PNG of the activity being shown and prints that activity's name with the screenshot
 * path.
 */
package com.lanmenia.app;

import android.app.Activity;

import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The program's start (README): the cloud-functions stand-in, then the manifest's App and SplashActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity showing = AppDriver.freshInstall().launch();
        // The relative path resolves against the test run's working directory.
        File png = new File("target/screenshots/start.png");
        AppDriver.screenshot(showing, png);
        System.out.println("Showing: " + AppDriver.name(showing) + " (screenshot " + png.getAbsolutePath() + ")");
    }
}
