/*
 * Tests of the phone-number screen. The first sets the SIM country to Germany and checks the
 * default code is +49. It then opens the country list, checks its size against the countries array
 * in the phone_codes.json asset, finds and picks United Kingdom, and checks that the stub server
 * recorded a code for the full +44 number. The second checks that a four-digit number is refused
 * with a toast and no code, and that a full number then gets one.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentPhoneAuthorizationBinding;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.stub.CloudFunctionsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Jobs 3 and 4: the country code and the SMS code request. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreenTest {
    @Test
    public void simCountryIsTheDefaultAndTheAssetListPicksAnother() throws Exception {
        AppDriver app = AppDriver.freshInstall();
        // This is set after the fresh install but before launch, so the phone screen sees it when
        // it is first created.
        AuthSteps.sim("de");
        app.launch();
        app.clickText(R.string.onboarding_screen_go);
        FragmentPhoneAuthorizationBinding phone = app.binding(PhoneAuthorizationFragment.class);
        assertEquals("+49", phone.countryCodeTv.getText().toString());
        AppDriver.click(phone.countryCodeLayout);
        assertTrue(phone.countryCodesFrame.isShown());
        RecyclerView list = phone.countryCodesRv;
        String asset;
        // The test reads the same asset the list counts, so the size check follows the file rather
        // than a fixed number.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("phone_codes.json")) {
            asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(new JSONObject(asset).getJSONArray("countries").length(), list.getAdapter().getItemCount());
        View row = null;
        // RecyclerView lays out only rows near the scroll position, so the loop scrolls in steps
        // of 5 and searches after each layout until a row with exactly that text turns up. If none
        // does, row stays null and the click below throws.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i += 5) {
            list.scrollToPosition(i);
            AppDriver.idle();
            row = AppDriver.find(list, v -> v instanceof android.widget.TextView && "United Kingdom".contentEquals(((android.widget.TextView) v).getText()));
        }
        // The click goes to the text's parent, the row, rather than to the text view itself.
        AppDriver.click((View) row.getParent());
        assertEquals("+44", phone.countryCodeTv.getText().toString());
        assertFalse(phone.countryCodesFrame.isShown());
        app.type(phone.phoneEt, "7400123456");
        app.clickText(R.string.next_button);
        AppDriver.waitFor("code screen", () -> app.showsFragment(EnterCodeFragment.class));
        // The key is +44 plus the typed digits, which shows that the picked code replaced the SIM
        // one.
        assertNotNull(CloudFunctionsServer.lastCode("+447400123456"));
    }

    @Test
    public void invalidNumberIsRefusedValidNumberGetsACode() {
        AppDriver app = AuthSteps.phoneScreen();
        FragmentPhoneAuthorizationBinding phone = app.binding(PhoneAuthorizationFragment.class);
        // "2015" is too short to be accepted; with +1 it would be stored as "+12015".
        app.type(phone.phoneEt, "2015");
        app.clickText(R.string.next_button);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_invalid), AuthSteps.toast());
        // No code request for that number reached the stub server.
        assertNull(CloudFunctionsServer.lastCode("+12015"));
        assertFalse(app.showsFragment(EnterCodeFragment.class));
        // requestCode types and submits in one step; the code recorded under +12015550160 shows
        // the +1 prefix was applied.
        app.requestCode("2015550160");
        assertNotNull(CloudFunctionsServer.lastCode("+12015550160"));
    }
}
