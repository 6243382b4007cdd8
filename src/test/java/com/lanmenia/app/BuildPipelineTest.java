package com.lanmenia.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.lanmenia.app.utils.ViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** R, the linked resource table and Robolectric are joined: app resources resolve and app code runs on real views. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
    @Test
    public void appResourcesResolveAndViewUtilsTogglesVisibility() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Lanmenia", app.getString(R.string.app_name));
        assertEquals(0xFFFF6F61, app.getColor(R.color.colorAccent));
        TextView view = new TextView(app);
        ViewUtils.hide(view);
        assertEquals(View.GONE, view.getVisibility());
        ViewUtils.show(view);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
