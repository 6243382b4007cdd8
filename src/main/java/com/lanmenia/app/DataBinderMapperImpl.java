/*
 * Maps Android layout resource ids to the data-binding classes that wrap each inflated layout, and
 * maps a root view's tag string back to its layout id. A resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id from 1 to 59. getDataBinder then splits those
 * ids into groups of 50 and passes each one to one of two switch methods. Each switch method
 * checks the root view's tag against the single string it expects and constructs the matching
 * BindingImpl. getLayoutId reads the reverse table from tag string to resource id,
 * convertBrIdToString reads a small table of bindable property names, and collectDependencies adds
 * the base adapters library's mapper. Static initializers fill every table once, so instances hold
 * no state of their own.
 */
package com.lanmenia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.databinding.ActivityAddChatBindingImpl;
import com.lanmenia.app.databinding.ActivityAuthorizationBindingImpl;
import com.lanmenia.app.databinding.ActivityMainBindingImpl;
import com.lanmenia.app.databinding.ActivityMessageRoomBindingImpl;
import com.lanmenia.app.databinding.ActivityOnboardingBindingImpl;
import com.lanmenia.app.databinding.ActivityPrivacyTcBindingImpl;
import com.lanmenia.app.databinding.ActivityProfileBindingImpl;
import com.lanmenia.app.databinding.ActivitySplashBindingImpl;
import com.lanmenia.app.databinding.ActivitySubscriptionBindingImpl;
import com.lanmenia.app.databinding.ActivitySubscriptionDetailBindingImpl;
import com.lanmenia.app.databinding.DialogSendInviteBindingImpl;
import com.lanmenia.app.databinding.FragmentAcceptMessageDialogBindingImpl;
import com.lanmenia.app.databinding.FragmentAddPunctuationBindingImpl;
import com.lanmenia.app.databinding.FragmentAgeGateBindingImpl;
import com.lanmenia.app.databinding.FragmentBlockedListBindingImpl;
import com.lanmenia.app.databinding.FragmentChooseAnonymityBindingImpl;
import com.lanmenia.app.databinding.FragmentChooseCategoryBindingImpl;
import com.lanmenia.app.databinding.FragmentChooseContactBindingImpl;
import com.lanmenia.app.databinding.FragmentChooseEmojiBindingImpl;
import com.lanmenia.app.databinding.FragmentChooseTextBindingImpl;
import com.lanmenia.app.databinding.FragmentConfirmAnonymityBindingImpl;
import com.lanmenia.app.databinding.FragmentConfirmVerificationBindingImpl;
import com.lanmenia.app.databinding.FragmentDeleteProfileBindingImpl;
import com.lanmenia.app.databinding.FragmentEditGenderBindingImpl;
import com.lanmenia.app.databinding.FragmentEditProfileBindingImpl;
import com.lanmenia.app.databinding.FragmentEnterBirthdayBindingImpl;
import com.lanmenia.app.databinding.FragmentEnterCodeBindingImpl;
import com.lanmenia.app.databinding.FragmentEnterCodeBkpBindingImpl;
import com.lanmenia.app.databinding.FragmentEnterPersonalInfoBindingImpl;
import com.lanmenia.app.databinding.FragmentFullPhotoBindingImpl;
import com.lanmenia.app.databinding.FragmentImageLoaderBindingImpl;
import com.lanmenia.app.databinding.FragmentLoadAvatarBindingImpl;
import com.lanmenia.app.databinding.FragmentMessageDialogBindingImpl;
import com.lanmenia.app.databinding.FragmentOnboardingBindingImpl;
import com.lanmenia.app.databinding.FragmentOtherProfileBindingImpl;
import com.lanmenia.app.databinding.FragmentPhoneAuthorizationBindingImpl;
import com.lanmenia.app.databinding.FragmentPrivacyTcBindingImpl;
import com.lanmenia.app.databinding.FragmentProfileSettingsBindingImpl;
import com.lanmenia.app.databinding.FragmentRevealIdentityRequestBindingImpl;
import com.lanmenia.app.databinding.FragmentSmsIgnoredBindingImpl;
import com.lanmenia.app.databinding.FragmentSnackbarErrorBindingImpl;
import com.lanmenia.app.databinding.FragmentSubscriptionBindingImpl;
import com.lanmenia.app.databinding.FragmentUserLoggedInBindingImpl;
import com.lanmenia.app.databinding.ItemCategoryBindingImpl;
import com.lanmenia.app.databinding.ItemChooseTextBindingImpl;
import com.lanmenia.app.databinding.ItemChooseTextHeaderBindingImpl;
import com.lanmenia.app.databinding.ItemContactBindingImpl;
import com.lanmenia.app.databinding.ItemEmojiBindingImpl;
import com.lanmenia.app.databinding.ItemTagBindingImpl;
import com.lanmenia.app.databinding.LayoutSubscription0BindingImpl;
import com.lanmenia.app.databinding.LayoutSubscription1BindingImpl;
import com.lanmenia.app.databinding.LayoutSubscription2BindingImpl;
import com.lanmenia.app.databinding.ViewBlockedUserBindingImpl;
import com.lanmenia.app.databinding.ViewChatBindingImpl;
import com.lanmenia.app.databinding.ViewChooseTextSearchInputBindingImpl;
import com.lanmenia.app.databinding.ViewChooseTextSearchInputFauxBindingImpl;
import com.lanmenia.app.databinding.ViewMessageBindingImpl;
import com.lanmenia.app.databinding.ViewRemovedChatBindingImpl;
import com.lanmenia.app.databinding.ViewSearchInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup reads static tables, so any number of instances return the same results. Adding a
 * layout takes four matching edits: a LAYOUT_ constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
 * case in the switch method for its group, and a tag entry in InnerLayoutIdLookup. If the lookup
 * entry is missing, getDataBinder returns null before any switch runs. If the switch case is
 * missing, the switch falls through to its final return null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely upward from 1, and 0 is never assigned, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats any value not above 0 as unknown. The
   * value also picks the handler: (1 - 1) / 50 = 0, so this layout goes to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYADDCHAT = 1;

  private static final int LAYOUT_ACTIVITYAUTHORIZATION = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMESSAGEROOM = 4;

  private static final int LAYOUT_ACTIVITYONBOARDING = 5;

  private static final int LAYOUT_ACTIVITYPRIVACYTC = 6;

  private static final int LAYOUT_ACTIVITYPROFILE = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 9;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONDETAIL = 10;

  private static final int LAYOUT_DIALOGSENDINVITE = 11;

  private static final int LAYOUT_FRAGMENTACCEPTMESSAGEDIALOG = 12;

  private static final int LAYOUT_FRAGMENTADDPUNCTUATION = 13;

  private static final int LAYOUT_FRAGMENTAGEGATE = 14;

  private static final int LAYOUT_FRAGMENTBLOCKEDLIST = 15;

  private static final int LAYOUT_FRAGMENTCHOOSEANONYMITY = 16;

  private static final int LAYOUT_FRAGMENTCHOOSECATEGORY = 17;

  private static final int LAYOUT_FRAGMENTCHOOSECONTACT = 18;

  private static final int LAYOUT_FRAGMENTCHOOSEEMOJI = 19;

  private static final int LAYOUT_FRAGMENTCHOOSETEXT = 20;

  private static final int LAYOUT_FRAGMENTCONFIRMANONYMITY = 21;

  private static final int LAYOUT_FRAGMENTCONFIRMVERIFICATION = 22;

  private static final int LAYOUT_FRAGMENTDELETEPROFILE = 23;

  private static final int LAYOUT_FRAGMENTEDITGENDER = 24;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 25;

  private static final int LAYOUT_FRAGMENTENTERBIRTHDAY = 26;

  private static final int LAYOUT_FRAGMENTENTERCODE = 27;

  /**
   * This is a separate layout from LAYOUT_FRAGMENTENTERCODE even though the names share a prefix.
   * The tag checks compare whole strings with equals, so a view tagged for one of these two
   * layouts is rejected by the other's case.
   */
  private static final int LAYOUT_FRAGMENTENTERCODEBKP = 28;

  private static final int LAYOUT_FRAGMENTENTERPERSONALINFO = 29;

  private static final int LAYOUT_FRAGMENTFULLPHOTO = 30;

  private static final int LAYOUT_FRAGMENTIMAGELOADER = 31;

  private static final int LAYOUT_FRAGMENTLOADAVATAR = 32;

  private static final int LAYOUT_FRAGMENTMESSAGEDIALOG = 33;

  private static final int LAYOUT_FRAGMENTONBOARDING = 34;

  private static final int LAYOUT_FRAGMENTOTHERPROFILE = 35;

  private static final int LAYOUT_FRAGMENTPHONEAUTHORIZATION = 36;

  private static final int LAYOUT_FRAGMENTPRIVACYTC = 37;

  private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 38;

  private static final int LAYOUT_FRAGMENTREVEALIDENTITYREQUEST = 39;

  private static final int LAYOUT_FRAGMENTSMSIGNORED = 40;

  private static final int LAYOUT_FRAGMENTSNACKBARERROR = 41;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 42;

  private static final int LAYOUT_FRAGMENTUSERLOGGEDIN = 43;

  private static final int LAYOUT_ITEMCATEGORY = 44;

  private static final int LAYOUT_ITEMCHOOSETEXT = 45;

  private static final int LAYOUT_ITEMCHOOSETEXTHEADER = 46;

  private static final int LAYOUT_ITEMCONTACT = 47;

  private static final int LAYOUT_ITEMEMOJI = 48;

  private static final int LAYOUT_ITEMTAG = 49;

  /**
   * Value 50 is the last id in the first group: (50 - 1) / 50 = 0, so its case sits in
   * internalGetViewDataBinding0. Renumbering a constant across the 50/51 boundary also means
   * moving its case to the other switch method; otherwise getDataBinder returns null for that
   * layout.
   */
  private static final int LAYOUT_LAYOUTSUBSCRIPTION0 = 50;

  /**
   * Value 51 opens the second group: (51 - 1) / 50 = 1, which routes it to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTSUBSCRIPTION1 = 51;

  private static final int LAYOUT_LAYOUTSUBSCRIPTION2 = 52;

  private static final int LAYOUT_VIEWBLOCKEDUSER = 53;

  private static final int LAYOUT_VIEWCHAT = 54;

  private static final int LAYOUT_VIEWCHOOSETEXTSEARCHINPUT = 55;

  private static final int LAYOUT_VIEWCHOOSETEXTSEARCHINPUTFAUX = 56;

  private static final int LAYOUT_VIEWMESSAGE = 57;

  private static final int LAYOUT_VIEWREMOVEDCHAT = 58;

  /**
   * The highest id, 59, equals the number of layouts and the capacity given to both lookup tables.
   * (59 - 1) / 50 = 1, so it also falls in the second group.
   */
  private static final int LAYOUT_VIEWSEARCHINPUT = 59;

  /**
   * Keys are the app's R.layout resource ids and values are the LAYOUT_ constants above. The
   * capacity of 59 matches the 59 put calls, so the array never has to grow while the static block
   * runs. The block runs once, when the class is initialized, before any getDataBinder call can
   * read the table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Each put pairs one resource id with one internal id, and every internal value from 1 to 59
    // appears exactly once, so no two layouts share a switch case. If two resource ids were ever
    // equal, the later put would replace the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_chat, LAYOUT_ACTIVITYADDCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorization, LAYOUT_ACTIVITYAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_room, LAYOUT_ACTIVITYMESSAGEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_tc, LAYOUT_ACTIVITYPRIVACYTC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_detail, LAYOUT_ACTIVITYSUBSCRIPTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_invite, LAYOUT_DIALOGSENDINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accept_message_dialog, LAYOUT_FRAGMENTACCEPTMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_punctuation, LAYOUT_FRAGMENTADDPUNCTUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_age_gate, LAYOUT_FRAGMENTAGEGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blocked_list, LAYOUT_FRAGMENTBLOCKEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_anonymity, LAYOUT_FRAGMENTCHOOSEANONYMITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_category, LAYOUT_FRAGMENTCHOOSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_contact, LAYOUT_FRAGMENTCHOOSECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_emoji, LAYOUT_FRAGMENTCHOOSEEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_text, LAYOUT_FRAGMENTCHOOSETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_anonymity, LAYOUT_FRAGMENTCONFIRMANONYMITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_verification, LAYOUT_FRAGMENTCONFIRMVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_profile, LAYOUT_FRAGMENTDELETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_gender, LAYOUT_FRAGMENTEDITGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_birthday, LAYOUT_FRAGMENTENTERBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_code, LAYOUT_FRAGMENTENTERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_code_bkp, LAYOUT_FRAGMENTENTERCODEBKP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_personal_info, LAYOUT_FRAGMENTENTERPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_photo, LAYOUT_FRAGMENTFULLPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_loader, LAYOUT_FRAGMENTIMAGELOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_load_avatar, LAYOUT_FRAGMENTLOADAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_dialog, LAYOUT_FRAGMENTMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, LAYOUT_FRAGMENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_profile, LAYOUT_FRAGMENTOTHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_authorization, LAYOUT_FRAGMENTPHONEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_tc, LAYOUT_FRAGMENTPRIVACYTC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings, LAYOUT_FRAGMENTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reveal_identity_request, LAYOUT_FRAGMENTREVEALIDENTITYREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_ignored, LAYOUT_FRAGMENTSMSIGNORED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_snackbar_error, LAYOUT_FRAGMENTSNACKBARERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_logged_in, LAYOUT_FRAGMENTUSERLOGGEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_text, LAYOUT_ITEMCHOOSETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_text_header, LAYOUT_ITEMCHOOSETEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscription_0, LAYOUT_LAYOUTSUBSCRIPTION0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscription_1, LAYOUT_LAYOUTSUBSCRIPTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subscription_2, LAYOUT_LAYOUTSUBSCRIPTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_blocked_user, LAYOUT_VIEWBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat, LAYOUT_VIEWCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_text_search_input, LAYOUT_VIEWCHOOSETEXTSEARCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_text_search_input_faux, LAYOUT_VIEWCHOOSETEXTSEARCHINPUTFAUX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message, LAYOUT_VIEWMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_removed_chat, LAYOUT_VIEWREMOVEDCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_input, LAYOUT_VIEWSEARCHINPUT);
  }

  /**
   * Handles internal ids 1 through 50. Each case accepts exactly one tag string, of the form
   * "layout/<layout name>_0", and builds that layout's binding class from the given component and
   * root view. Any other tag throws IllegalArgumentException naming the layout and the tag
   * received. Within this class the method is reached only from getDataBinder, after the tag has
   * been checked for null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch runs on the internal id, not the resource id, so the case labels can be the small
    // compile-time constants declared above.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDCHAT: {
        // The string literal sits on the left of equals. A non-String tag, such as an Integer,
        // therefore just fails the comparison and reaches the exception below, with no
        // ClassCastException.
        if ("layout/activity_add_chat_0".equals(tag)) {
          // The binding gets the caller's component and the already inflated root view. This
          // mapper keeps no reference to the result, and each successful call returns a new
          // instance.
          return new ActivityAddChatBindingImpl(component, view);
        }
        // A mismatch throws rather than returning null, so these cases never hand back a null
        // binding. The tag is appended to the message: a root tagged "layout/activity_main_0"
        // gives "The tag for activity_add_chat is invalid. Received: layout/activity_main_0".
        throw new IllegalArgumentException("The tag for activity_add_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORIZATION: {
        if ("layout/activity_authorization_0".equals(tag)) {
          return new ActivityAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorization is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEROOM: {
        if ("layout/activity_message_room_0".equals(tag)) {
          return new ActivityMessageRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYTC: {
        if ("layout/activity_privacy_tc_0".equals(tag)) {
          return new ActivityPrivacyTcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_tc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTION: {
        if ("layout/activity_subscription_0".equals(tag)) {
          return new ActivitySubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTIONDETAIL: {
        if ("layout/activity_subscription_detail_0".equals(tag)) {
          return new ActivitySubscriptionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSENDINVITE: {
        if ("layout/dialog_send_invite_0".equals(tag)) {
          return new DialogSendInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_send_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCEPTMESSAGEDIALOG: {
        if ("layout/fragment_accept_message_dialog_0".equals(tag)) {
          return new FragmentAcceptMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accept_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPUNCTUATION: {
        if ("layout/fragment_add_punctuation_0".equals(tag)) {
          return new FragmentAddPunctuationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_punctuation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGEGATE: {
        if ("layout/fragment_age_gate_0".equals(tag)) {
          return new FragmentAgeGateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_age_gate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLOCKEDLIST: {
        if ("layout/fragment_blocked_list_0".equals(tag)) {
          return new FragmentBlockedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blocked_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEANONYMITY: {
        if ("layout/fragment_choose_anonymity_0".equals(tag)) {
          return new FragmentChooseAnonymityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_anonymity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECATEGORY: {
        if ("layout/fragment_choose_category_0".equals(tag)) {
          return new FragmentChooseCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSECONTACT: {
        if ("layout/fragment_choose_contact_0".equals(tag)) {
          return new FragmentChooseContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSEEMOJI: {
        if ("layout/fragment_choose_emoji_0".equals(tag)) {
          return new FragmentChooseEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOOSETEXT: {
        if ("layout/fragment_choose_text_0".equals(tag)) {
          return new FragmentChooseTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMANONYMITY: {
        if ("layout/fragment_confirm_anonymity_0".equals(tag)) {
          return new FragmentConfirmAnonymityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_anonymity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMVERIFICATION: {
        if ("layout/fragment_confirm_verification_0".equals(tag)) {
          return new FragmentConfirmVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEPROFILE: {
        if ("layout/fragment_delete_profile_0".equals(tag)) {
          return new FragmentDeleteProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITGENDER: {
        if ("layout/fragment_edit_gender_0".equals(tag)) {
          return new FragmentEditGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERBIRTHDAY: {
        if ("layout/fragment_enter_birthday_0".equals(tag)) {
          return new FragmentEnterBirthdayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_birthday is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERCODE: {
        if ("layout/fragment_enter_code_0".equals(tag)) {
          return new FragmentEnterCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERCODEBKP: {
        // Because equals needs an exact match, "layout/fragment_enter_code_0" fails here even
        // though it is a prefix of this tag, and this tag in turn fails in the
        // LAYOUT_FRAGMENTENTERCODE case.
        if ("layout/fragment_enter_code_bkp_0".equals(tag)) {
          return new FragmentEnterCodeBkpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_code_bkp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERPERSONALINFO: {
        if ("layout/fragment_enter_personal_info_0".equals(tag)) {
          return new FragmentEnterPersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULLPHOTO: {
        if ("layout/fragment_full_photo_0".equals(tag)) {
          return new FragmentFullPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMAGELOADER: {
        if ("layout/fragment_image_loader_0".equals(tag)) {
          return new FragmentImageLoaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOADAVATAR: {
        if ("layout/fragment_load_avatar_0".equals(tag)) {
          return new FragmentLoadAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_load_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGEDIALOG: {
        if ("layout/fragment_message_dialog_0".equals(tag)) {
          return new FragmentMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDING: {
        if ("layout/fragment_onboarding_0".equals(tag)) {
          return new FragmentOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERPROFILE: {
        if ("layout/fragment_other_profile_0".equals(tag)) {
          return new FragmentOtherProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHONEAUTHORIZATION: {
        if ("layout/fragment_phone_authorization_0".equals(tag)) {
          return new FragmentPhoneAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_authorization is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYTC: {
        if ("layout/fragment_privacy_tc_0".equals(tag)) {
          return new FragmentPrivacyTcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_tc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESETTINGS: {
        if ("layout/fragment_profile_settings_0".equals(tag)) {
          return new FragmentProfileSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVEALIDENTITYREQUEST: {
        if ("layout/fragment_reveal_identity_request_0".equals(tag)) {
          return new FragmentRevealIdentityRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reveal_identity_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSIGNORED: {
        if ("layout/fragment_sms_ignored_0".equals(tag)) {
          return new FragmentSmsIgnoredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_ignored is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSNACKBARERROR: {
        if ("layout/fragment_snackbar_error_0".equals(tag)) {
          return new FragmentSnackbarErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_snackbar_error is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTION: {
        if ("layout/fragment_subscription_0".equals(tag)) {
          return new FragmentSubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERLOGGEDIN: {
        if ("layout/fragment_user_logged_in_0".equals(tag)) {
          return new FragmentUserLoggedInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_logged_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORY: {
        if ("layout/item_category_0".equals(tag)) {
          return new ItemCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSETEXT: {
        if ("layout/item_choose_text_0".equals(tag)) {
          return new ItemChooseTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSETEXTHEADER: {
        if ("layout/item_choose_text_header_0".equals(tag)) {
          return new ItemChooseTextHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_text_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMOJI: {
        if ("layout/item_emoji_0".equals(tag)) {
          return new ItemEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAG: {
        if ("layout/item_tag_0".equals(tag)) {
          return new ItemTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTION0: {
        // The layout name already ends in _0, so adding the shared "_0" suffix produces "_0_0".
        // The literal must match the key in InnerLayoutIdLookup character for character.
        if ("layout/layout_subscription_0_0".equals(tag)) {
          return new LayoutSubscription0BindingImpl(component, view);
        }
        // This is the last case of the first group, value 50. Ids 51 and above never reach this
        // switch through getDataBinder.
        throw new IllegalArgumentException("The tag for layout_subscription_0 is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. getDataBinder cannot cause this, because it
    // routes only ids 1 to 50 here. A direct call with any other value gets null rather than an
    // exception.
    return null;
  }

  /**
   * Handles the second group, internal ids 51 through 59, with the same contract as
   * internalGetViewDataBinding0: one exact tag per case, a new binding on a match, and
   * IllegalArgumentException on a mismatch. Splitting at 50 keeps each method to at most 50 cases,
   * and this one has nine.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTSUBSCRIPTION1: {
        // layout_subscription_1 also ends in a digit, so its tag reads "_1_0": the layout name
        // followed by the "_0" suffix that every tag in this class ends with.
        if ("layout/layout_subscription_1_0".equals(tag)) {
          return new LayoutSubscription1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBSCRIPTION2: {
        if ("layout/layout_subscription_2_0".equals(tag)) {
          return new LayoutSubscription2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_subscription_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBLOCKEDUSER: {
        if ("layout/view_blocked_user_0".equals(tag)) {
          return new ViewBlockedUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_blocked_user is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHAT: {
        if ("layout/view_chat_0".equals(tag)) {
          return new ViewChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSETEXTSEARCHINPUT: {
        if ("layout/view_choose_text_search_input_0".equals(tag)) {
          return new ViewChooseTextSearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_text_search_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSETEXTSEARCHINPUTFAUX: {
        // This is a separate layout from view_choose_text_search_input. Matching uses equals on
        // the full string, so a tag ending in "_faux_0" can never be accepted by the shorter
        // layout's case, and the shorter tag is rejected here.
        if ("layout/view_choose_text_search_input_faux_0".equals(tag)) {
          return new ViewChooseTextSearchInputFauxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_text_search_input_faux is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMESSAGE: {
        if ("layout/view_message_0".equals(tag)) {
          return new ViewMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREMOVEDCHAT: {
        if ("layout/view_removed_chat_0".equals(tag)) {
          return new ViewRemovedChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_removed_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHINPUT: {
        if ("layout/view_search_input_0".equals(tag)) {
          return new ViewSearchInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_input is invalid. Received: " + tag);
      }
    }
    // As in the first group, a value outside 51 to 59 falls through to null. getDataBinder sends
    // only ids where (id - 1) / 50 is 1, and with 59 layouts those are exactly 51 to 59.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is why no internal id is 0. Any
    // resource id missing from the static block yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real internal ids. This check turns away both the missing-key 0 and
    // any negative value before the view is inspected.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so views of unrelated layouts
      // are never inspected.
      final Object tag = view.getTag();
      // A null tag is rejected before the group switch, so neither group method has to handle
      // null. This throws a plain RuntimeException, which differs from the
      // IllegalArgumentException used for a wrong non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Covers ids 1 to 50: (1 - 1) / 50 = 0 through (50 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Covers ids 51 to 100 arithmetically. Only 51 to 59 exist, and each has its own case in
        // internalGetViewDataBinding1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and for any group number other than 0 or 1, which would need
    // an internal id above 100.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check must run before views[0] is read below; without it, an empty array would
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-internal translation as the single-view version, so an unknown id skips the
    // tag check and reaches the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      // The null-tag rule matches the single-view method, so a listed layout whose first view has
      // no tag throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, the same value an unlisted tag gets further down.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The conditional tests for null before tmpVal is
    // unboxed into the int result, which avoids a NullPointerException on unlisted tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the table lives in a nested class, Java initializes it only when convertBrIdToString
   * first reads sKeys, not when the outer class loads. getDataBinder and getLayoutId never trigger
   * it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the numeric property ids, and the capacity of 3 matches the three entries put
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids are consecutive from 0 to 2, so any id outside that range has no name and comes back
      // as null.
      sKeys.put(0, "_all");
      sKeys.put(1, "holder");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Like InnerBrLookup, this sits in a nested class, so the 59-entry string map is built on the
   * first getLayoutId call rather than when the outer class loads. Each key is exactly the tag
   * string accepted by the matching switch case, and each value is the resource id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps from. A round trip from tag to resource id to internal id
   * therefore lands on the case that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are matched with String.equals and hashCode, so a lookup needs exact case and
     * characters. "Layout/item_tag_0", with a capital L, makes getLayoutId return 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Entries follow the same order as the constants and INTERNAL_LAYOUT_ID_LOOKUP. A repeated
      // key would overwrite the earlier value and leave one layout unreachable by its tag.
      sKeys.put("layout/activity_add_chat_0", R.layout.activity_add_chat);
      sKeys.put("layout/activity_authorization_0", R.layout.activity_authorization);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_room_0", R.layout.activity_message_room);
      sKeys.put("layout/activity_onboarding_0", R.layout.activity_onboarding);
      sKeys.put("layout/activity_privacy_tc_0", R.layout.activity_privacy_tc);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
      sKeys.put("layout/activity_subscription_detail_0", R.layout.activity_subscription_detail);
      sKeys.put("layout/dialog_send_invite_0", R.layout.dialog_send_invite);
      sKeys.put("layout/fragment_accept_message_dialog_0", R.layout.fragment_accept_message_dialog);
      sKeys.put("layout/fragment_add_punctuation_0", R.layout.fragment_add_punctuation);
      sKeys.put("layout/fragment_age_gate_0", R.layout.fragment_age_gate);
      sKeys.put("layout/fragment_blocked_list_0", R.layout.fragment_blocked_list);
      sKeys.put("layout/fragment_choose_anonymity_0", R.layout.fragment_choose_anonymity);
      sKeys.put("layout/fragment_choose_category_0", R.layout.fragment_choose_category);
      sKeys.put("layout/fragment_choose_contact_0", R.layout.fragment_choose_contact);
      sKeys.put("layout/fragment_choose_emoji_0", R.layout.fragment_choose_emoji);
      sKeys.put("layout/fragment_choose_text_0", R.layout.fragment_choose_text);
      sKeys.put("layout/fragment_confirm_anonymity_0", R.layout.fragment_confirm_anonymity);
      sKeys.put("layout/fragment_confirm_verification_0", R.layout.fragment_confirm_verification);
      sKeys.put("layout/fragment_delete_profile_0", R.layout.fragment_delete_profile);
      sKeys.put("layout/fragment_edit_gender_0", R.layout.fragment_edit_gender);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_enter_birthday_0", R.layout.fragment_enter_birthday);
      sKeys.put("layout/fragment_enter_code_0", R.layout.fragment_enter_code);
      sKeys.put("layout/fragment_enter_code_bkp_0", R.layout.fragment_enter_code_bkp);
      sKeys.put("layout/fragment_enter_personal_info_0", R.layout.fragment_enter_personal_info);
      sKeys.put("layout/fragment_full_photo_0", R.layout.fragment_full_photo);
      sKeys.put("layout/fragment_image_loader_0", R.layout.fragment_image_loader);
      sKeys.put("layout/fragment_load_avatar_0", R.layout.fragment_load_avatar);
      sKeys.put("layout/fragment_message_dialog_0", R.layout.fragment_message_dialog);
      sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
      sKeys.put("layout/fragment_other_profile_0", R.layout.fragment_other_profile);
      sKeys.put("layout/fragment_phone_authorization_0", R.layout.fragment_phone_authorization);
      sKeys.put("layout/fragment_privacy_tc_0", R.layout.fragment_privacy_tc);
      sKeys.put("layout/fragment_profile_settings_0", R.layout.fragment_profile_settings);
      sKeys.put("layout/fragment_reveal_identity_request_0", R.layout.fragment_reveal_identity_request);
      sKeys.put("layout/fragment_sms_ignored_0", R.layout.fragment_sms_ignored);
      sKeys.put("layout/fragment_snackbar_error_0", R.layout.fragment_snackbar_error);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_user_logged_in_0", R.layout.fragment_user_logged_in);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_choose_text_0", R.layout.item_choose_text);
      sKeys.put("layout/item_choose_text_header_0", R.layout.item_choose_text_header);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_emoji_0", R.layout.item_emoji);
      sKeys.put("layout/item_tag_0", R.layout.item_tag);
      // The layout name already ends in _0, so the key ends in "_0_0". It must match the literal
      // in the LAYOUT_LAYOUTSUBSCRIPTION0 case exactly, or a view that binds successfully would
      // still get 0 from getLayoutId.
      sKeys.put("layout/layout_subscription_0_0", R.layout.layout_subscription_0);
      sKeys.put("layout/layout_subscription_1_0", R.layout.layout_subscription_1);
      sKeys.put("layout/layout_subscription_2_0", R.layout.layout_subscription_2);
      sKeys.put("layout/view_blocked_user_0", R.layout.view_blocked_user);
      sKeys.put("layout/view_chat_0", R.layout.view_chat);
      sKeys.put("layout/view_choose_text_search_input_0", R.layout.view_choose_text_search_input);
      sKeys.put("layout/view_choose_text_search_input_faux_0", R.layout.view_choose_text_search_input_faux);
      sKeys.put("layout/view_message_0", R.layout.view_message);
      sKeys.put("layout/view_removed_chat_0", R.layout.view_removed_chat);
      // This is the last of 59 entries, one per layout, the same count as the constants and
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_search_input_0", R.layout.view_search_input);
    }
  }
}
