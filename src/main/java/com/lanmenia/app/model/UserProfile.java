/*
 * Holds a user's profile and builds it from a Firebase model, from a cloud-function model, or from
 * a display name plus contact fields. Birthday, blocking date and subscription expiry are stored
 * as strings and turned into dates when read: the birthday as yyyy-MM-dd, the blocking date as a
 * formatted day, and the expiry as epoch milliseconds that isPremiumUser compares with now. It is
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.lanmenia.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileModel;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

import lombok.Data;

@Data
public class UserProfile implements Parcelable {

    public static final String BLOCKING_DATE_FORMAT = "dd MMM yyyy";
    public static final String BIRTHDAY_FORMAT = "yyyy-MM-dd";

    private String userId;
    private String birthday;
    /**
     * Starts as an empty string rather than null, so a profile that never had a blocking date set
     * still writes a non-null string.
     */
    private String blockingDate = "";
    private boolean currentUserBlockedTarget;
    private String firstName;
    private Gender gender;
    private String lastName;
    private String number;
    private String email;
    private String rawInputNumber;
    private String photo;
    private String subscriptionExpired;
    private boolean terms;
    private AccountStatus accountStatus;
    private String roomId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Enums arrive as ordinals, with
     * -1 meaning null.
     */
    protected UserProfile(Parcel in) {
        userId = in.readString();
        birthday = in.readString();
        blockingDate = in.readString();
        currentUserBlockedTarget = in.readByte() != 0;
        firstName = in.readString();
        final int tmpGender = in.readInt();
        gender = tmpGender == -1 ? null : Gender.values()[tmpGender];
        lastName = in.readString();
        number = in.readString();
        email = in.readString();
        rawInputNumber = in.readString();
        photo = in.readString();
        subscriptionExpired = in.readString();
        terms = in.readByte() != 0;
        final int tmpAccountStatus = in.readInt();
        accountStatus = tmpAccountStatus != -1 ?
                AccountStatus.values()[tmpAccountStatus] :
                null;
        roomId = in.readString();
    }

    public UserProfile(String number,
                       String userId) {
        this.number = number;
        this.userId = userId;
    }

    /**
     * The username is split on single spaces, and only the first two parts are kept. For "Ann Lee
     * Smith", the first name is "Ann", the last name is "Lee" and "Smith" is dropped. For "Ann",
     * the last name is null. A null blockingDate fails when it is unboxed for
     * setBlockingDate(long).
     */
    public UserProfile(String username,
                       String roomId,
                       Long blockingDate,
                       String phoneNumber,
                       String email,
                       String photoUrl) {
        String[] names = username.split(" ");
        setFirstName(names[0]);
        setLastName(names.length > 1 ? names[1] : null);
        setBlockingDate(blockingDate);
        setNumber(phoneNumber);
        setEmail(email);
        setPhoto(photoUrl);
        setRoomId(roomId);
    }

    /**
     * Same as the constructor above, except that email is left unset.
     */
    public UserProfile(String username,
                       String roomId,
                       Long blockingDate,
                       String phoneNumber,
                       String photoUrl) {
        String[] names = username.split(" ");
        setFirstName(names[0]);
        setLastName(names.length > 1 ? names[1] : null);
        setBlockingDate(blockingDate);
        setNumber(phoneNumber);
        setPhoto(photoUrl);
        setRoomId(roomId);
    }

    /**
     * Unlike fromUserProfileModel, nothing is caught here. An accountStatus or gender string that
     * matches no enum constant name makes valueOf throw IllegalArgumentException out of this
     * method. The expiry is stored as epoch milliseconds in string form.
     */
    public static UserProfile fromFirebaseModel(FirebaseUserProfileModel profile) {
        UserProfile userProfile = new UserProfile(profile.getPersonalInfo().phoneNumber, profile.userId);
        if (profile.accountStatus != null)
            userProfile.setAccountStatus(AccountStatus.valueOf(profile.accountStatus));
        final String profileGender = profile.getPersonalInfo().getGender();
        if (profileGender != null)
            userProfile.setGender(
                    Enum.valueOf(Gender.class, profileGender));
        if (profile.getSubscriptionExpireTimestamp() != null) {
            userProfile.setSubscriptionExpired(String.valueOf(profile.getSubscriptionExpireTimestamp().toDate().getTime()));
        }
        if (profile.getPersonalInfo().getEmail() != null)
            userProfile.setEmail(profile.getPersonalInfo().getEmail());
        userProfile.setFirstName(profile.getPersonalInfo().getFirstName());
        userProfile.setLastName(profile.getPersonalInfo().getLastName());
        userProfile.setTerms(profile.getPersonalInfo().isAcceptedTerms());
        userProfile.setBirthday(profile.getPersonalInfo().getBirthday());
        userProfile.setPhoto(profile.getPersonalInfo().getPhotoUrl());
        return userProfile;
    }

    /**
     * Maps the cloud-function model the same way as fromFirebaseModel, but any exception during
     * mapping makes the method return null. This includes an unknown enum name or a null personal
     * info, so callers must handle a null result.
     */
    public static UserProfile fromUserProfileModel(UserProfileModel backendProfile) {
        try {
            UserProfile userProfile = new UserProfile(backendProfile.getPersonalInfo().getPhoneNumber(), backendProfile.getUserId());
            if (backendProfile.getCurrentUserBlockedTarget() != null)
                userProfile.setCurrentUserBlockedTarget(backendProfile.getCurrentUserBlockedTarget());
            if (backendProfile.getAccountStatus() != null)
                userProfile.setAccountStatus(AccountStatus.valueOf(backendProfile.getAccountStatus()));
            final String profileGender = backendProfile.getPersonalInfo().getGender();
            if (profileGender != null)
                userProfile.setGender(
                        Enum.valueOf(Gender.class, profileGender));
            if (backendProfile.getSubscriptionExpireTimestamp() != null) {
                userProfile.setSubscriptionExpired(String.valueOf(backendProfile.getSubscriptionExpireTimestamp().toFirebaseTimestamp().toDate().getTime()));
            }
            if (backendProfile.getPersonalInfo().getEmail() != null)
                userProfile.setEmail(backendProfile.getPersonalInfo().getEmail());
            userProfile.setFirstName(backendProfile.getPersonalInfo().getFirstName());
            userProfile.setLastName(backendProfile.getPersonalInfo().getLastName());
            userProfile.setTerms(backendProfile.getPersonalInfo().getAcceptedTerms());
            userProfile.setBirthday(backendProfile.getPersonalInfo().getBirthday());
            userProfile.setPhoto(backendProfile.getPersonalInfo().getPhotoUrl());
            return userProfile;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Birthday is only checked for null, so an empty birthday string still counts as complete.
     * Email and photo are not required.
     */
    public boolean isCompleted() {
        return
                birthday != null
                        && !TextUtils.isEmpty(firstName)
                        && !TextUtils.isEmpty(lastName)
                        && !TextUtils.isEmpty(number)
                        && gender != null;
    }

    /**
     * Only null counts as missing; empty strings are joined as they are. For example, first "Ann"
     * and last null gives "Ann", first "" and last "Lee" gives " Lee", and both null falls back to
     * the phone number, which may itself be null.
     */
    public String getFullName() {
        if (firstName == null && lastName == null)
            return number;
        if (firstName != null && lastName == null)
            return firstName;
        if (firstName == null)
            return lastName;

        return String.format("%s %s", firstName, lastName);
    }

    /**
     * Objects.equals makes a null status return false instead of throwing.
     */
    public boolean isRegistered() {
        return Objects.equals(accountStatus, AccountStatus.REGISTERED);
    }

    /**
     * Passes getBirthdayDate straight through, so a missing or unparsable birthday reaches
     * DateUtils.getDiffYears as null.
     */
    public int getAge() {
        return DateUtils.getDiffYears(getBirthdayDate(), new Date());
    }

    /**
     * The formatter is lenient by default, so "2020-13-01" rolls over to 1 January 2021. A parse
     * failure is printed and yields null.
     */
    public Date getBirthdayDate() {
        if (birthday != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_FORMAT);
                return format.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Formats epoch milliseconds with the default locale and time zone. For example, 0 becomes "01
     * Jan 1970" in UTC with an English locale, so the month text varies by device.
     */
    public void setBlockingDate(long blockingDate) {
        try {
            Date date = new Date();
            date.setTime(blockingDate);
            SimpleDateFormat formatter = new SimpleDateFormat(BLOCKING_DATE_FORMAT, Locale.getDefault());
            this.blockingDate = formatter.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only while the expiry instant is strictly after the current time. A null expiry
     * means not premium.
     */
    public boolean isPremiumUser() {
        if (getSubscriptionExpiredDate() != null) {
            return getSubscriptionExpiredDate().isAfterNow();
        }
        return false;
    }

    public String getPhoneNumber() {
        return number;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The stored string must be numeric, otherwise Long.parseLong throws NumberFormatException
     * here and in isPremiumUser.
     */
    public DateTime getSubscriptionExpiredDate() {
        if (subscriptionExpired != null) {
            return new DateTime(Long.parseLong(subscriptionExpired));
        }
        return null;
    }

    /**
     * The inverse of getSubscriptionExpiredDate. It stores the instant as a millisecond string and
     * throws on a null dateTime.
     */
    public void setSubscriptionExpiredDate(DateTime dateTime) {
        this.subscriptionExpired = String.valueOf(dateTime.getMillis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as one byte, and enums as their ordinal or -1 for null. The order here
     * must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(birthday);
        dest.writeString(blockingDate);
        dest.writeByte(currentUserBlockedTarget ? (byte) 1 : (byte) 0);
        dest.writeString(firstName);
        dest.writeInt(this.gender == null ? -1 : this.gender.ordinal());
        dest.writeString(lastName);
        dest.writeString(number);
        dest.writeString(email);
        dest.writeString(rawInputNumber);
        dest.writeString(photo);
        dest.writeString(subscriptionExpired);
        dest.writeByte(terms ? (byte) 1 : (byte) 0);
        dest.writeInt(this.accountStatus != null ? this.accountStatus.ordinal() : -1);
        dest.writeString(roomId);
    }

    /**
     * Android finds this static CREATOR field to rebuild profiles from a Parcel.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    /**
     * Constant names must match the gender strings passed to Enum.valueOf. Reordering the
     * constants changes which value an already parceled ordinal maps to.
     */
    public enum Gender {
        MALE, FEMALE, OTHER, PREFER_NOT_SAY
    }

    /**
     * Names must match the backend's accountStatus strings. Only REGISTERED makes isRegistered
     * return true.
     */
    public enum AccountStatus {
        REGISTERED, INVITED
    }
}
