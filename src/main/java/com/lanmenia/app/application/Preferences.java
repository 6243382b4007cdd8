/*
 * Keeps app state in the default SharedPreferences: boolean flags, a set of user ids, and objects
 * stored as Gson JSON strings (login response, user profile, cached preset responses). All access
 * goes through a few typed helpers that lock on the key string and get the store from the App
 * context. Profile setters read the stored profile, change fields and write it back, and do
 * nothing when no profile is stored. Whether a user is authorized depends on the stored login
 * response, while the asynchronous token lookup prefers a freshly refreshed Firebase ID token.
 */
package com.lanmenia.app.application;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetEmojiResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessageCategoriesResponse;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesResponse;
import com.lanmenia.app.utils.network.entity.LoginResponseEntity;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

@SuppressWarnings({"HardCodedStringLiteral"})
public class Preferences {
	// Returned by getUserId when no profile is stored, so callers get an empty string instead of
	// null.
	public static final String NOT_DEFINED = "";

	// Keys for boolean flags; both read as false until they are set.
	private static final String ONBOARDING_SCREEN_SHOWED = "ONBOARDING_SCREEN_SHOWED";
	private static final String SUBSCRIPTION_SCREEN_SHOWED = "SUBSCRIPTION_SCREEN_SHOWED";

	// Keys under which Gson-serialized objects are stored as JSON strings.
	private static final String EMOJIS_RESPONSE = "EMOJIS_RESPONSE";
	private static final String CATEGORIES_RESPONSE = "CATEGORIES_RESPONSE";
	private static final String MESSAGES_RESPONSE = "MESSAGES_RESPONSE";
	private static final String PERSONALITIES_RESPONSE = "PERSONALITIES_RESPONSE";
	private static final String LOGIN_RESPONSE = "LOGIN_RESPONSE";
	private static final String USER_PROFILE = "USER_PROFILE";

	private static final String FIREBASE_PUSH_TOKEN_REGISTERED = "FIREBASE_PUSH_TOKEN_REGISTERED";
	private static final String LAST_NOTIFICATION_MESSAGE_ID = "LAST_NOTIFICATION_MESSAGE_ID";

	private static final String SHOULD_HIDE_INTERLOCUTOR_INFO = "SHOULD_HIDE_INTERLOCUTOR_INFO";

	// Returns null when the key is absent; the JSON getters below rely on that null to mean
	// "nothing stored".
	private static String getStringPreferences(@NonNull String key) {
		return getStringPreferences(key, null);
	}

	public static String getStringPreferences(@NonNull String key, @Nullable String def) {
		// Locks on the key String itself, so callers that pass the same constant are serialized on
		// that one object. Calls that pass different String objects with equal text do not share
		// the lock.
		synchronized (key) {
			return getPreferences().getString(key, def);
		}
	}

	public static void setStringPreferences(@NonNull String key, @Nullable String value) {
		synchronized (key) {
			// apply() updates the in-memory store at once and writes to disk in the background, so
			// a read straight after this sees the new value.
			getPreferences().edit().putString(key, value).apply();
		}
	}

	private static Set<String> getStringSetPreferences(@NonNull String key, @Nullable Set<String> def) {
		synchronized (key) {
			return getPreferences().getStringSet(key, def);
		}
	}

	private static void setStringSetPreferences(@NonNull String key, @Nullable Set<String> value) {
		synchronized (key) {
			getPreferences().edit().putStringSet(key, value).apply();
		}
	}

	private static boolean getBooleanPreferences(@NonNull String key, boolean def) {
		synchronized (key) {
			return getPreferences().getBoolean(key, def);
		}
	}

	private static void setBooleanPreferences(@NonNull String key, boolean value) {
		synchronized (key) {
			getPreferences().edit().putBoolean(key, value).apply();
		}
	}

	// Each helper fetches the store again through the application context held by App instead of
	// caching it in a field.
	private static SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(App.getContext());
	}

	@Nullable
	public static String getAuthToken() {
		// Reads the JWT from the stored login response with no network call. After logOut the
		// stored JSON is "null", which Gson parses back to null, so this returns null.
		LoginResponseEntity loginResponse = getLoginResponse();
		if (loginResponse != null) {
			return loginResponse.getJwtToken();
		} else {
			return null;
		}
	}

	public static void getAuthToken(@NonNull AsyncRequestListener<String> listener) {
		FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
		if (currentUser != null) {
			// Passing true forces a token refresh, so the listener gets a current Firebase ID
			// token rather than a cached one.
			currentUser
				.getIdToken(true)
				.addOnCompleteListener(task -> {
					if (task.isSuccessful()) {
						GetTokenResult result = task.getResult();
						if (result != null) {
							listener.onRequestCompleted(result.getToken());
							return;
						}
					}
					// Reached when the task failed, or when it succeeded but gave a null result;
					// in the second case getException() may be null.
					listener.onRequestError(task.getException());
				});
		} else {
			// With no signed-in Firebase user, falls back to the JWT from the stored login
			// response, which may itself be null.
			listener.onRequestCompleted(Preferences.getAuthToken());
		}
	}

	public static void getBearerAuthToken(@NonNull AsyncRequestListener<String> listener) {
		// Wraps the token as an HTTP bearer value, for example "abc" becomes "Bearer abc". A null
		// token stays null and is not turned into "Bearer null"; errors pass straight through.
		getAuthToken(AsyncRequestListener.create(data -> listener.onRequestCompleted(data == null ? null : "Bearer " + data), listener::onRequestError));
	}

	@Nullable
	public static String getFirebaseToken() {
		LoginResponseEntity loginResponse = getLoginResponse();
		if (loginResponse != null) {
			return loginResponse.getFireBaseToken();
		} else {
			return null;
		}
	}

	public static boolean isUserAuthorize() {
		// Based only on the locally stored JWT; the token is not checked against a server.
		return getAuthToken() != null;
	}

	public static void logOut() {
		// Both saves write the JSON string "null" rather than removing the key, which the getters
		// then read back as null. The onboarding flag, the cached preset responses and the last
		// notification id are left unchanged.
		saveUserProfile(null);
		saveLoginResponse(null);
		removeAllHideInterlocutorInfos();
		setFirebasePushTokenRegistered(false);
		setSubscriptionScreenShowed(false);

		FirebasePushService.clearAllNotifications(App.getContext());
	}

	public static void setOnBoardingScreenShowed(boolean showed) {
		setBooleanPreferences(ONBOARDING_SCREEN_SHOWED, showed);
	}

	public static boolean isOnBoardingScreenShowed() {
		return getBooleanPreferences(ONBOARDING_SCREEN_SHOWED, false);
	}

	public static void setSubscriptionScreenShowed(boolean showed) {
		setBooleanPreferences(SUBSCRIPTION_SCREEN_SHOWED, showed);
	}

	public static boolean isSubscriptionScreenShowed() {
		return getBooleanPreferences(SUBSCRIPTION_SCREEN_SHOWED, false);
	}

	public static void saveEmojisResponse(@NonNull PresetEmojiResponse response) {
		String json = new Gson().toJson(response);
		setStringPreferences(EMOJIS_RESPONSE, json);
	}

	@Nullable
	public static PresetEmojiResponse getEmojisResponse() {
		// Checks for the key first and then checks for a null string, so a missing key and a null
		// stored value both return null before Gson is called.
		if (!getPreferences().contains(EMOJIS_RESPONSE)) {
			return null;
		}
		String json = getStringPreferences(EMOJIS_RESPONSE);
		if (json == null)
			return null;
		return new Gson().fromJson(json, PresetEmojiResponse.class);
	}

	public static void saveCategoriesResponse(@NonNull PresetMessageCategoriesResponse response) {
		String json = new Gson().toJson(response);
		setStringPreferences(CATEGORIES_RESPONSE, json);
	}

	@Nullable
	public static PresetMessageCategoriesResponse getCategoriesResponse() {
		if (!getPreferences().contains(CATEGORIES_RESPONSE)) {
			return null;
		}
		String json = getStringPreferences(CATEGORIES_RESPONSE);
		if (json == null)
			return null;
		return new Gson().fromJson(json, PresetMessageCategoriesResponse.class);
	}

	public static void saveMessagesResponse(@NonNull PresetMessagesResponse response) {
		String json = new Gson().toJson(response);
		setStringPreferences(MESSAGES_RESPONSE, json);
	}

	@Nullable
	public static PresetMessagesResponse getMessagesResponse() {
		if (!getPreferences().contains(MESSAGES_RESPONSE)) {
			return null;
		}
		String json = getStringPreferences(MESSAGES_RESPONSE);
		if (json == null)
			return null;
		return new Gson().fromJson(json, PresetMessagesResponse.class);
	}

	// Reuses the PresetMessagesResponse type but stores it under its own key, so it does not
	// overwrite the messages cache.
	public static void savePersonalitiesResponse(@NonNull PresetMessagesResponse response) {
		String json = new Gson().toJson(response);
		setStringPreferences(PERSONALITIES_RESPONSE, json);
	}

	@Nullable
	public static PresetMessagesResponse getPersonalitiesResponse() {
		if (!getPreferences().contains(PERSONALITIES_RESPONSE)) {
			return null;
		}
		String json = getStringPreferences(PERSONALITIES_RESPONSE);
		if (json == null)
			return null;
		return new Gson().fromJson(json, PresetMessagesResponse.class);
	}

	public static void saveLoginResponse(@Nullable LoginResponseEntity response) {
		// Gson turns a null response into the string "null". That is how logOut clears the session
		// while the key still exists.
		String json = new Gson().toJson(response);
		setStringPreferences(LOGIN_RESPONSE, json);
	}

	@Nullable
	public static LoginResponseEntity getLoginResponse() {
		String json = getStringPreferences(LOGIN_RESPONSE);
		if (json == null) {
			return null;
		}
		// Gson parses the stored text "null" to null, so a cleared login reads the same as one
		// that was never saved.
		return new Gson().fromJson(json, LoginResponseEntity.class);
	}

	public static void saveUserProfile(@Nullable UserProfile userProfile) {
		String json = new Gson().toJson(userProfile);
		setStringPreferences(USER_PROFILE, json);
	}

	@Nullable
	public static UserProfile getUserProfile() {
		String json = getStringPreferences(USER_PROFILE);
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json, UserProfile.class);
	}

	// This check and the two below return false when no profile is stored, so a logged-out user
	// never counts as registered, consenting or premium.
	public static boolean isRegistrationCompleted() {
		UserProfile userProfile = getUserProfile();
		if (userProfile == null) {
			return false;
		} else {
			return userProfile.isCompleted();
		}
	}

	public static boolean isUserAcceptTerms() {
		UserProfile userProfile = getUserProfile();
		if (userProfile == null) {
			return false;
		} else {
			return userProfile.isTerms();
		}
	}

	public static boolean isPremiumUser() {
		UserProfile userProfile = getUserProfile();
		if (userProfile == null) {
			return false;
		} else {
			return userProfile.isPremiumUser();
		}
	}

	@NonNull
	public static String getUserId() {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			return userProfile.getUserId();
		} else {
			// The empty string means "no user"; check for it with isUserIdEmpty instead of testing
			// for null.
			return NOT_DEFINED;
		}
	}

	public static void setUserId(@NonNull String userId) {
		// Changes the stored profile by reading, editing and saving it again. With no stored
		// profile the new id is dropped without any error, and the other profile setters below do
		// the same.
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setUserId(userId);
			saveUserProfile(userProfile);
		}
	}

	public static boolean isUserIdEmpty(@Nullable String userId) {
		// Trims first, so whitespace-only ids such as "  " count as empty.
		return userId == null || userId.trim().isEmpty();
	}

	public static void setUserBirthDate(@NonNull String birthDate) {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setBirthday(birthDate);
			saveUserProfile(userProfile);
		}
	}

	public static void setUserAcceptTerms(boolean isAccept) {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setTerms(isAccept);
			saveUserProfile(userProfile);
		}
	}

	public static void setUserPersonalInfo(@NonNull String firstName, @NonNull String lastName, @NonNull UserProfile.Gender gender) {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setFirstName(firstName);
			userProfile.setLastName(lastName);
			userProfile.setGender(gender);
			saveUserProfile(userProfile);
		}
	}

	// Same as the three-argument version, and also stores the phone number.
	public static void setUserPersonalInfo(@NonNull String firstName, @NonNull String lastName, @NonNull UserProfile.Gender gender, @NonNull String phoneNumber) {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setFirstName(firstName);
			userProfile.setLastName(lastName);
			userProfile.setGender(gender);
			userProfile.setNumber(phoneNumber);
			saveUserProfile(userProfile);
		}
	}

	public static void setUserAvatar(@NonNull String avatar) {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setPhoto(avatar);
			saveUserProfile(userProfile);
		}
	}

	public static void setUserSubscriptionExpired(@NonNull DateTime expiredDate) {
		UserProfile userProfile = getUserProfile();
		if (userProfile != null) {
			userProfile.setSubscriptionExpiredDate(expiredDate);
			saveUserProfile(userProfile);
		}
	}

	// logOut resets this flag to false.
	public static void setFirebasePushTokenRegistered(boolean registered) {
		setBooleanPreferences(FIREBASE_PUSH_TOKEN_REGISTERED, registered);
	}

	public static boolean isFirebasePushTokenRegistered() {
		return getBooleanPreferences(FIREBASE_PUSH_TOKEN_REGISTERED, false);
	}

	@Nullable
	public static String getLastNotificationMessageId() {
		return getStringPreferences(LAST_NOTIFICATION_MESSAGE_ID, null);
	}

	// Passing null stores a null string, after which the getter returns null again.
	public static void setLastNotificationMessageId(@Nullable String notificationMessageId) {
		setStringPreferences(LAST_NOTIFICATION_MESSAGE_ID, notificationMessageId);
	}

	public static void addShouldHideInterlocutorInfo(@NonNull String userId) {
		// Copy: the set returned by SharedPreferences must not be modified in place
		Set<String> set = new HashSet<>(getStringSetPreferences(SHOULD_HIDE_INTERLOCUTOR_INFO, new HashSet<>()));
		set.add(userId);
		setStringSetPreferences(SHOULD_HIDE_INTERLOCUTOR_INFO, set);
	}

	public static void removeShouldHideInterlocutorInfo(String userId) {
		// Works on a copy for the same reason as in add. Removing an id that is not in the set
		// still writes the unchanged set back.
		Set<String> set = new HashSet<>(getStringSetPreferences(SHOULD_HIDE_INTERLOCUTOR_INFO, new HashSet<>()));
		set.remove(userId);
		setStringSetPreferences(SHOULD_HIDE_INTERLOCUTOR_INFO, set);
	}

	public static void removeAllHideInterlocutorInfos() {
		// Writes an empty set rather than removing the key; isShouldHideInterlocutorInfo then
		// returns false for every id.
		setStringSetPreferences(SHOULD_HIDE_INTERLOCUTOR_INFO, new HashSet<>());
	}

	public static boolean isShouldHideInterlocutorInfo(@NonNull String userId) {
		// Only reads the returned set, so no copy is needed; with no stored set it checks against
		// the empty default.
		Set<String> set = getStringSetPreferences(SHOULD_HIDE_INTERLOCUTOR_INFO, new HashSet<>());
		return set.contains(userId);
	}
}
