/*
 * Static checks on user input: length and regex rules for codes, names and messages, a size cap
 * for image files, and phone checks that combine libphonenumber parsing with a local pattern. The
 * two-argument phone check and formatPhoneNumber work the same way. They remove "+" from the
 * country code to get a numeric calling code, map that code to a region, and parse the joined
 * number against that region. Both message checks share isOnlySpacesOrEmpty, so whitespace-only
 * text is rejected.
 */
package com.lanmenia.app.utils;

import android.text.Editable;
import android.text.TextUtils;

import com.lanmenia.app.screen.room.adapter.MessageView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.File;

import org.apache.commons.validator.routines.EmailValidator;

public class ValidatorUtils {

    /**
     * Matches any run, including an empty one, of hyphens, spaces, apostrophes and Unicode
     * letters; used with String.matches, the whole name must fit.
     */
    public static final String NAME_PATTERN = "[- '\\p{L}]*";
    /**
     * Character class of everything except "+" and digits, suited to a replaceAll that strips
     * formatting from a phone number.
     */
    public static final String CLEANED_PHONE_NUMBER_PATTERN = "[^+\\d]";

    public static boolean isPhoneCodeValid(String phoneCode) {
        // Only the length is checked, so any six characters pass, letters included.
        return !TextUtils.isEmpty(phoneCode) && phoneCode.length() == 6;
    }

    public static boolean isEmailValid(String email) {
        EmailValidator validator = EmailValidator.getInstance();
        return validator.isValid(email);
    }

    public static boolean isPhoneValid(String countryCode, String phone) {
        String fullPhone = countryCode + phone;
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        boolean isValid;
        try {
            // Integer.valueOf throws NumberFormatException when the code is not numeric after "+"
            // is removed, and only NumberParseException is caught here.
            Phonenumber.PhoneNumber number = util.parse(fullPhone, util.getRegionCodeForCountryCode(
                    Integer.valueOf(countryCode.trim().replace("+", ""))));

            isValid = util.isValidNumber(number);
        } catch (NumberParseException exception) {
            return false;
        }
        // The library check and the pattern check must both pass; for example, "+1" plus
        // "2025550123" gives "+12025550123", which has 11 digits after "+" and so fits the 10 to
        // 15 digit pattern.
        return isPhoneValid(fullPhone) && isValid;
    }

    public static boolean isPhoneValid(String phone) {
        // The regex already forces at least 11 characters: one or more "+" followed by 10 to 15
        // digits.
        return !TextUtils.isEmpty(phone)
                && phone.length() >= 7
                && phone.matches("^[+]+[0-9]{10,15}$");
    }

    public static String formatPhoneNumber(String countryCode, String phone) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            int regionCode = Integer.valueOf(countryCode.trim().replace("+", ""));
            String region = util.getRegionCodeForCountryCode(regionCode);

            Phonenumber.PhoneNumber number = util.parse(countryCode + phone, region);
            // Rebuilds the number as the given country code followed by the parsed national
            // digits, which drops spaces and other formatting; a parse failure yields "".
            return countryCode + number.getNationalNumber();
        } catch (NumberParseException exception) {
            return "";
        }
    }

    public static boolean isPhoneValidWOCountryCode(String phone) {
        // Here "+" is optional and 7 to 15 digits are allowed, so a bare local number such as
        // "5550123" passes.
        return !TextUtils.isEmpty(phone)
                && phone.length() >= 7
                && phone.matches("^[+]?[0-9]{7,15}$");
    }

    public static boolean isValidInviteName(String inviteName) {
        // The name must be 2 to 40 characters of letters, spaces, hyphens or apostrophes and must
        // contain something besides spaces; "  " matches NAME_PATTERN but fails the last check.
        return !TextUtils.isEmpty(inviteName)
                && inviteName.length() >= 2
                && inviteName.length() <= 40
                && inviteName.matches(NAME_PATTERN)
                && !isOnlySpacesOrEmpty(inviteName);
    }

    public static boolean isValidFirstName(String firstName) {
        return !TextUtils.isEmpty(firstName);
    }

    public static boolean isValidLastName(String lastName) {
        return !TextUtils.isEmpty(lastName);
    }

    public static boolean isValidImage(File image) {
        // The limit is in bytes and is strict, so a file of exactly 5,000,000 bytes fails.
        return image.length() < 5_000_000;
    }

    /**
     * Only ASCII letters pass; an empty string, digits or accented letters fail.
     */
    public static boolean isAlpha(String name) {
        return name.matches("[a-zA-Z]+");
    }

    public static boolean isValidMessage(String s) {
        System.out.println("VALID MESSAGE: " + (!isOnlySpacesOrEmpty(s) && s.length() <= 1000));
        // Text is valid when it has non-whitespace content and at most 1000 characters.
        return !isOnlySpacesOrEmpty(s) && s.length() <= 1000;
    }

    public static boolean isValidMessage(Editable s) {
        // Emoji replacement runs before the blank check, so that check sees the converted text,
        // while the 1000 limit is measured on the Editable as given.
        String string = MessageView.replaceEmojisSafe(s).toString();
        return !isOnlySpacesOrEmpty(string) && s.length() <= 1000;
    }

    public static boolean isOnlySpacesOrEmpty(String s) {
        // Returns true for null, "" and whitespace-only strings; trim strips characters up to
        // U+0020.
        return TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim());
    }
}
