/*
 * Reads country dialing codes from a bundled JSON asset, works out the device's country from the
 * SIM or network through TelephonyManager and libphonenumber, and loads the phone's contacts into
 * a sorted list. getCountryCodes depends on getCountryJson, which logs every region libphonenumber
 * supports before reading the asset. Contact numbers go through clearPhoneNumber both for the
 * validity check and for the stored value, so duplicates are found on the cleaned form.
 */
package com.lanmenia.app.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.lanmenia.app.model.PhoneCodeModel;
import com.lanmenia.app.model.PhoneContact;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneUtils {

    /**
     * Returns null if the asset cannot be read or is not valid JSON, and getCountryCodes checks
     * for that. The whole asset is read into one buffer sized from available() and decoded as
     * UTF-8.
     */
    public static JSONObject getCountryJson(Context context) {
        // Writes one debug log line per supported region on every call, before the asset is
        // opened.
        test();
        try {
            InputStream is = context.getAssets().open("phone_codes.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            return new JSONObject(json);

        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Logs each region libphonenumber supports next to its English country name, taken from
     * Locale's display name; it returns nothing.
     */
    private static void test() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();

        Set<String> regions = util.getSupportedRegions();
        String[] supportedCountries = regions.toArray(new String[regions.size()]);
        Locale locale;

        for (int i = 0; i < supportedCountries.length; i++) {
            locale = new Locale("en", supportedCountries[i]);
            Log.d("PhoneUtils", "lib country:" + supportedCountries[i] + "  " + locale.getDisplayCountry());
        }
    }

    /**
     * Expects a top-level "countries" array of objects with "code" and "name" strings. An
     * unreadable file gives an empty list, and a bad entry stops the loop, so the list keeps only
     * the entries read before it.
     */
    public static List<PhoneCodeModel> getCountryCodes(Context context) {
        List<PhoneCodeModel> phoneCodeModels = new ArrayList<>();
        JSONObject jsonObject = getCountryJson(context);
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("countries");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Reuses jsonObject for each entry, since the root object is not needed once
                    // the array has been taken.
                    jsonObject = jsonArray.getJSONObject(i);
                    PhoneCodeModel phoneCodeModel = new PhoneCodeModel(jsonObject.getString("code"), jsonObject.getString("name"));
                    phoneCodeModels.add(phoneCodeModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return phoneCodeModels;
    }


    /**
     * Prefers the SIM's country and falls back to the network's. libphonenumber maps a region to
     * its calling code, e.g. US gives +1, and a region it does not know gives +0.
     */
    public static String getCurrentCountryCode(Context context) {
        String countryCode;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Upper-cased because TelephonyManager reports lower-case ISO codes while libphonenumber
        // expects upper-case region codes.
        String simCountry = tm.getSimCountryIso().toUpperCase();

        if (simCountry.length() > 0) {
            countryCode = String.format(Locale.getDefault(), "+%d",
                    PhoneNumberUtil.getInstance().getCountryCodeForRegion(simCountry));
        } else {
            String networkCountry = tm.getNetworkCountryIso().toUpperCase();
            countryCode = String.format(Locale.getDefault(), "+%d",
                    PhoneNumberUtil.getInstance().getCountryCodeForRegion(networkCountry));
        }
        return countryCode;
    }


    /**
     * Unlike getCurrentCountryCode, it does not fall back to the network country; it returns an
     * empty string when the SIM reports none.
     */
    public static String getCurrentCountryIso(Context context) {
        String countryIso = "";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = tm.getSimCountryIso().toUpperCase();

        if (simCountry.length() > 0) {
            countryIso = simCountry;
        }

        return countryIso;
    }


    /**
     * Returns an empty list when no rows match and null if the query or processing throws; the
     * cursor is closed in both cases.
     */
    public static List<PhoneContact> loadPhoneContacts(Context context) {
        List<PhoneContact> contactsList = new ArrayList<>();
        Cursor phones = null;
        try {
            // Asks only for contact id, display name and number, limited to rows that have a
            // number, sorted by display name; DATA1 is the same column that Phone.NUMBER reads
            // below.
            phones = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.DATA1}, "has_phone_number>0 AND LENGTH(data1)>0", null,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            if (phones != null && phones.getCount() > 0) {
                while (phones.moveToNext()) {
                    String id = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    // Parses the contact id as a long to append it, then points the URI at that
                    // contact's full-size photo.
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                            Long.parseLong(id));
                    uri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
                    contactsList.add(new PhoneContact(id, name, phoneNumber, uri));
                }
            }
            // Drops numbers that fail validation after cleaning, stores the cleaned form, keeps
            // one contact per cleaned number, then sorts by name. Two entries written differently
            // but cleaning to the same digits count as one.
            return Stream.of(contactsList)
                    .filter(phoneContact -> filterPhoneNumbers(phoneContact.getPhone())).map(phoneContact -> {
                        phoneContact.setPhone(clearPhoneNumber(phoneContact.getPhone()));
                        return phoneContact;
                    }).distinctBy(PhoneContact::getPhone)
                    .sorted(ComparatorCompat.comparing(PhoneContact::getName))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phones != null) {
                phones.close();
            }
        }

        return null;
    }

    private static boolean filterPhoneNumbers(String phone) {
        // Validates the cleaned number with ValidatorUtils; the stored number is cleaned again
        // separately in the map step.
        return ValidatorUtils.isPhoneValidWOCountryCode(clearPhoneNumber(phone));
    }

    /**
     * Removes every character except digits and '+', e.g. "+1 (555) 010-0000" becomes
     * "+15550100000".
     */
    public static String clearPhoneNumber(String phone) {
        return phone.replaceAll("[^+\\d]", "");
    }

    /**
     * True when the text holds only digits after every '+' is removed and it is trimmed, e.g.
     * "+123 " qualifies while "12a" does not.
     */
    public static boolean isPhoneExpression(String search) {
        return TextUtils.isDigitsOnly(search.replace("+", "").trim());
    }

    /**
     * Only trims the text; nothing is reformatted.
     */
    public static String getFormattedPhone(CharSequence charSequence) {
        return charSequence.toString().trim();
    }
}
