/*
 * Renders one chat message row and holds static helpers that turn text into emoji image spans. The
 * constructor resolves colors and tinted backgrounds once through initResources. Each bind reuses
 * them and runs setupEmoji, setupText, setupTime, setupLayout and setupListener in that order. A
 * row can be rebound to another item, so each setup step sets every view state it touches in both
 * branches. replaceEmojis turns a string into hex code points with convert16to32, groups
 * multi-code-point emoji keys, then rebuilds the text with VerticalImageSpan images and optional
 * truncation. replaceEmojisSafe applies it to an Editable around spans it already holds.
 */
package com.lanmenia.app.screen.room.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import co.kovar.lanmenia.VerticalImageSpan;

import com.lanmenia.app.R;
import com.lanmenia.app.base.adapter.holder.BaseBindingListItemView;
import com.lanmenia.app.databinding.ViewMessageBinding;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.network.enums.LocaleItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lanmenia.app.utils.EmojiUtils.showImgEmoji;
import static com.lanmenia.app.utils.ViewUtils.hide;
import static com.lanmenia.app.utils.ViewUtils.show;

public class MessageView extends BaseBindingListItemView<MessageItem, ViewMessageBinding> {
    /**
     * Colors and tinted backgrounds, filled once by initResources. setupLayout picks among the
     * message backgrounds per item, setupTime among the date colors and setupText among the text
     * colors.
     */
    private int whiteColor;
    private Drawable anonymOtherPersonalityBg;
    private Drawable anonymCurrentPersonalityBg;
    private Drawable openedCurrentPersonalityBg;
    private Drawable openedCurrentPersonalityBgGood;
    private Drawable openedOtherPersonalityBg;
    private int grayDateTextColor;
    private int chocolateBrownColor;
    private int whiteDateTextColor;
    private Drawable anonymOtherMessageBg;
    private Drawable anonymCurrentMessageBg;
    private Drawable openedCurrentMessageBg;
    private Drawable openedCurrentMessageBgGood;
    private Drawable openedOtherMessageBg;
    /**
     * Id of the viewing user; setupLayout and setupTime pass it to isCurrentUserMessage to tell
     * the viewer's own messages from the others.
     */
    private final String userId;
    private final MessageAdapter.OnMessageLongClickedActionListener longClickedListener;

    public MessageView(Context context, String userId, MessageAdapter.OnMessageLongClickedActionListener longClickedListener, MessageAdapter.OnMessageRetryClickedActionListener retryClickedListener) {
        super(context);
        this.userId = userId;
        this.longClickedListener = longClickedListener;
        this.retryClickedListener = retryClickedListener;
        // Runs after super(context) so getContext() is usable; the drawables it builds are reused
        // by every later bind.
        initResources();
    }

    /**
     * Final and set in the constructor; setupLayout wires it to the status icon only while the
     * message has FAILED status.
     */
    private final MessageAdapter.OnMessageRetryClickedActionListener retryClickedListener;

    public static int getFailedLoadingTextResId() {
        return R.string.something_was_wrong_error;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_message;
    }

    /**
     * Each background is its own getDrawable copy followed by mutate(). Drawables from one
     * resource share state, so without mutate the color filters set on these copies could affect
     * each other. SRC_IN keeps the shape's alpha and replaces its color.
     */
    private void initResources() {
        whiteColor = ContextCompat.getColor(getContext(), R.color.white);
        chocolateBrownColor = ContextCompat.getColor(getContext(), R.color.chocolate_brown);
        whiteDateTextColor = ContextCompat.getColor(getContext(), R.color.white_three);
        grayDateTextColor = ContextCompat.getColor(getContext(), R.color.very_light_pink_two);
        anonymCurrentMessageBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_message_item);
        anonymCurrentMessageBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_orange), PorterDuff.Mode.SRC_IN);

        anonymOtherMessageBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_message_item);
        anonymOtherMessageBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.iris), PorterDuff.Mode.SRC_IN);

        openedCurrentMessageBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_message_item);
        openedCurrentMessageBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.pale_green), PorterDuff.Mode.SRC_IN);

        openedOtherMessageBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_message_item);
        openedOtherMessageBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.very_light_pink), PorterDuff.Mode.SRC_IN);

        openedCurrentMessageBgGood = ContextCompat.getDrawable(getContext(), R.drawable.bg_message_item);
        openedCurrentMessageBgGood.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.good_green), PorterDuff.Mode.SRC_IN);

        whiteColor = ContextCompat.getColor(getContext(), R.color.white);
        chocolateBrownColor = ContextCompat.getColor(getContext(), R.color.chocolate_brown);
        whiteDateTextColor = ContextCompat.getColor(getContext(), R.color.white_three);
        grayDateTextColor = ContextCompat.getColor(getContext(), R.color.very_light_pink_two);

        anonymCurrentPersonalityBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_personality_item);
        anonymCurrentPersonalityBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_orange), PorterDuff.Mode.SRC_IN);

        anonymOtherPersonalityBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_personality_item);
        anonymOtherPersonalityBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.iris), PorterDuff.Mode.SRC_IN);

        openedCurrentPersonalityBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_personality_item);
        openedCurrentPersonalityBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.pale_green), PorterDuff.Mode.SRC_IN);

        openedOtherPersonalityBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_personality_item);
        openedOtherPersonalityBg.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.very_light_pink), PorterDuff.Mode.SRC_IN);

        openedCurrentPersonalityBgGood = ContextCompat.getDrawable(getContext(), R.drawable.bg_personality_item);
        openedCurrentPersonalityBgGood.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.good_green), PorterDuff.Mode.SRC_IN);
    }

    /**
     * setupText decides whether the bubble or emjTimeTv is visible, and setupTime fills both time
     * views, so either layout shows a time.
     */
    @Override
    public void bind(MessageItem item) {
        super.bind(item);
        setupEmoji(item);
        setupText(item);
        setupTime(item);
        setupLayout(item);
        setupListener(item);
    }

    private void setupListener(MessageItem item) {
        // Returning true marks the long press as consumed. The lambda captures this item, so a
        // rebind replaces it together with the item.
        getBinding().frameLayout.setOnLongClickListener(v -> {
            longClickedListener.onMessageLongClicked(item);
            return true;
        });
    }

    private void setupLayout(MessageItem item) {
        // Own messages sit on the right and others on the left. A getMessageColor above zero picks
        // the good_green bubble on both sides. Otherwise the interlocutor's anonym flag chooses
        // dark_orange or iris over pale_green or very_light_pink.
        if (item.isCurrentUserMessage(userId)) {
            getBinding().frameLayout.setGravity(Gravity.RIGHT);
            getBinding().messageLayout.setBackground(item.getMessageColor() > 0 ? openedCurrentMessageBgGood : item.isInterlocutorAnonym() ? anonymCurrentMessageBg : openedCurrentMessageBg);
            // The status icon shows only for own messages in a fully opened chat; in every other
            // case it is hidden.
            if (item.isFullyOpenedChat()) {
                show(getBinding().statusImage);
                // Clears the blue tint and retry handler that an earlier FAILED binding may have
                // left on this recycled view.
                if (item.getStatus() != MessageItem.Status.FAILED) {
                    getBinding().statusImage.clearColorFilter();
                    getBinding().statusImage.setOnClickListener(null);
                }
                if (item.getStatus() == MessageItem.Status.PENDING) {
                    // Resource id 0 clears the image, so a pending message shows an empty status
                    // slot.
                    getBinding().statusImage.setImageResource(0);
                } else if (item.getStatus() == MessageItem.Status.FAILED) {
                    getBinding().statusImage.setImageResource(R.drawable.ic_retry);
                    getBinding().statusImage.setColorFilter(Color.BLUE);
                    getBinding().statusImage.setOnClickListener(v -> {
                        retryClickedListener.onMessageRetryClicked(item);
                    });
                } else if (item.isViewed()) {
                    getBinding().statusImage.setImageResource(R.drawable.ic_viewed);
                } else {
                    getBinding().statusImage.setImageResource(R.drawable.ic_sent);
                }
            } else {
                hide(getBinding().statusImage);
            }
        } else {
            getBinding().frameLayout.setGravity(Gravity.LEFT);
            getBinding().messageLayout.setBackground(item.getMessageColor() > 0 ? openedCurrentMessageBgGood : item.isInterlocutorAnonym() ? anonymOtherMessageBg : openedOtherMessageBg);
            hide(getBinding().statusImage);
        }
    }

    private void setupTime(MessageItem item) {
        // Both time views get the same string. Only timeTv is recolored; emjTimeTv is the one
        // shown when the bubble is hidden.
        String timeStr = DateUtils.getTimeString(item.getTime().toDate());
        getBinding().timeTv.setText(timeStr);
        getBinding().emjTimeTv.setText(timeStr);
        // Own messages always use the white date color; for others the anonym flag picks white or
        // gray.
        if (item.isCurrentUserMessage(userId)) {
            getBinding().timeTv.setTextColor(whiteDateTextColor);
        } else {
            getBinding().timeTv.setTextColor(item.isInterlocutorAnonym() ? whiteDateTextColor : grayDateTextColor);
        }
    }

    private void setupText(MessageItem item) {
        // With neither free text nor a preset-text map, the bubble is hidden and the standalone
        // time view is shown instead.
        if (item.getText() == null && item.getMessage().getPresetText() == null) {
            hide(getBinding().messageLayout);
            show(getBinding().emjTimeTv);
        } else {
            show(getBinding().messageLayout);
            hide(getBinding().emjTimeTv);
            String presetText = getPresetText(item);
            String presetPersonality = getPresetPersonality(item);
            // Personality wins over preset text and is put in front of it with a space: "Calm" and
            // "Hi" give "Calm Hi". If neither has a value for the current language, the free text
            // goes through replaceEmojis without truncation, and a null text gives an empty
            // bubble.
            if (!TextUtils.isEmpty(presetPersonality)) {
                Log.d("Message", presetPersonality);
                getBinding().messageTv.setText(presetText != null ? presetPersonality + " " + presetText : presetPersonality);
            } else if (!TextUtils.isEmpty(presetText)) {
                Log.d("Message", presetText);
                getBinding().messageTv.setText(presetText);
            } else {
                SpannableStringBuilder replaceSpannableStr = replaceEmojis(item.getText() != null ? item.getText() : "", -1);
                getBinding().messageTv.setText(replaceSpannableStr);
            }
            // The interlocutor's anonym flag picks white or chocolate brown text.
            if (item.isInterlocutorAnonym()) {
                getBinding().messageTv.setTextColor(whiteColor);
            } else {
                getBinding().messageTv.setTextColor(chocolateBrownColor);
            }
        }
    }

    // Splits the string into code points, each formatted as a hex string followed by a line separator
    public static List<String> convert16to32(String s) {
        List<String> result = new ArrayList<>();
        // Character.charCount advances two chars for a surrogate pair, so each entry is one whole
        // code point. For "a😀" the list holds "61" and "1f600", each with the line separator added
        // by %n, which callers strip with trim().
        for (int i = 0; i < s.length(); ) {
            int codePoint = Character.codePointAt(s, i);
            i += Character.charCount(codePoint);
            result.add(String.format("%x%n", codePoint));
        }
        return result;
    }

    public static SpannableStringBuilder replaceEmojisSafe(Editable str) {
        // The spans are taken to come back in order of start. Text between spans goes through
        // replaceEmojis, and each span is replaced by its getSource() value.
        VerticalImageSpan[] spans = str.getSpans(0, str.length(), VerticalImageSpan.class);
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (spans.length > 0) {
            int previousSpanEnd = 0;
            for (int i = 0; i < spans.length; i++) {
                VerticalImageSpan span = spans[i];
                int start = str.getSpanStart(span);
                int end = str.getSpanEnd(span);
                if (start > previousSpanEnd) {
                    String emjString = str.subSequence(previousSpanEnd, start).toString();
                    SpannableStringBuilder s = replaceEmojis(emjString, -1);
                    result.append(s);
                    previousSpanEnd = start;
                }
                // A span is appended only when the cursor sits exactly at its start. A span that
                // starts before the cursor, such as an overlapping one, meets neither condition
                // and is skipped.
                if (previousSpanEnd == start) {
                    result.append(span.getSource());
                    previousSpanEnd = end;
                }
                // After the last span the trailing text is converted too. For a length-10 text
                // with one span over 2..4, pieces 0..2 and 4..10 are converted around the span's
                // source.
                if (i == spans.length - 1 && str.length() > previousSpanEnd) {
                    String emjString = str.subSequence(previousSpanEnd, str.length()).toString();
                    SpannableStringBuilder s = replaceEmojis(emjString, -1);
                    result.append(s);
                }
            }
        } else {
            String emjString = str.toString();
            SpannableStringBuilder s = replaceEmojis(emjString, -1);
            result.append(s);
        }
        return result;
    }

    public static SpannableStringBuilder replaceEmojis(String str) {
        return replaceEmojis(str, -1);
    }

    // Replaces known emoji sequences with image spans; a maxLength of -1 disables truncation
    public static SpannableStringBuilder replaceEmojis(String str, int maxLength) {
        // First pass: code points of four or more hex digits (0x1000 and up) are tried as emoji
        // keys. Shorter ones, such as ASCII, are copied back as characters.
        List<String> symbols = convert16to32(str);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < symbols.size(); i++) {
            String symbolStr = symbols.get(i).trim();
            if (symbolStr.length() > 3) {
                Drawable imgEmoji = showImgEmoji(symbolStr);
                // When the single code point has an image, the following four-plus-digit code
                // points are tried as longer keys joined with "_". fe0f and 200d are counted but
                // kept out of the key. The lookahead stops at the first shorter code point.
                if (imgEmoji != null) {
                    String testSymbol = symbolStr;
                    int consumed = 0;
                    for (int j = i + 1; j < symbols.size(); j++) {
                        String s1 = symbols.get(j).trim();
                        if (s1.length() > 3) {
                            // consumed counts the code points passed since the last match, and a
                            // match makes i jump over them. For 1f468, 200d, 1f469, a hit on
                            // "1f468_1f469" advances i by 2. A miss still extends testSymbol, so a
                            // longer key can match through it.
                            consumed++;
                            if (!s1.equalsIgnoreCase("fe0f") && !s1.equalsIgnoreCase("200d")) {
                                Drawable imgEmoji1 = showImgEmoji(testSymbol + "_" + s1);
                                if (imgEmoji1 != null) {
                                    symbolStr = testSymbol + "_" + s1;
                                    testSymbol = symbolStr;
                                    i += consumed;
                                    consumed = 0;
                                } else {
                                    testSymbol += "_" + s1;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // The emoji is written as the plain marker "&#x<key>;", which the second pass
                    // finds by splitting on ";".
                    builder.append("&#x").append(symbolStr).append(";");
                } else {
                    int i1 = Integer.parseInt(symbolStr, 16);
                    builder.append(new String(Character.toChars(i1)));
                }
            } else {
                int i1 = Integer.parseInt(symbolStr, 16);
                builder.append(new String(Character.toChars(i1)));
            }
        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // A ";" comes from a marker or from a literal semicolon in the text. The -1 limit keeps
        // trailing empty pieces.
        if (builder.toString().contains(";")) {
            String[] splitForTruncate = builder.toString().split(";", -1);
            int currentLength = 0;
            for (int k = 0; k < splitForTruncate.length; k++) {
                String s = splitForTruncate[k];
                // A piece without a marker lost a literal ";" to the split, so it is restored on
                // every piece but the last.
                if (k < splitForTruncate.length - 1 && !s.contains("&#x")) {
                    s += ";";
                }
                // Once the counted length reaches maxLength, the next non-empty piece becomes
                // "..." and the result is returned.
                if (currentLength >= maxLength && maxLength != -1 && !s.isEmpty()) {
                    spannableBuilder.append("...");
                    return spannableBuilder;
                }
                if (s.isEmpty()) {
                    continue;
                }
                // A marker piece splits into its leading text and the key. The key is uppercased
                // for the image lookup, and the image is bounded to 90 by 90.
                if (s.contains("&#x")) {
                    String[] split = s.split("&#x");
                    if (split.length == 2) {
                        String code = split[1];
                        Drawable d = showImgEmoji(code.toUpperCase());
                        if (d != null) {
                            d.setBounds(0, 0, 90, 90);
                            VerticalImageSpan imageSpan = new VerticalImageSpan(d, "&#x" + code + ";");
                            // With maxLength -1, substringCount is negative and this falls
                            // through, so nothing is cut. Past a positive limit, only the leading
                            // text is kept, cut to the room left but never to its full length, and
                            // the emoji is not added.
                            if (s.length() + currentLength > maxLength && currentLength > -1) {
                                int substringCount = maxLength - currentLength;
                                if (substringCount > -1) {
                                    String substring = split[0].substring(0, Math.min(substringCount, Math.max(split[0].length() - 1, 0)));
                                    currentLength += substring.length();
                                    spannableBuilder.append(substring);
                                    continue;
                                }
                            }
                            currentLength += split[0].length();
                            spannableBuilder.append(split[0]);
                            spannableBuilder.append("&#x" + code + ";", imageSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Each image span counts as 3 toward maxLength, whatever the length of
                            // its marker text.
                            currentLength = currentLength + 3;
                        } else {
                            currentLength += split[0].length();
                            spannableBuilder.append(split[0]);
                            System.out.println("No image: " + code.toUpperCase());
                        }
                    } else {
                        // A piece with more than one marker, or with an empty key, is appended as
                        // it is.
                        currentLength += s.length();
                        spannableBuilder.append(s);
                    }
                } else {
                    // A plain piece is cut to the room left and ends in "...", but the loop goes
                    // on.
                    if (maxLength > -1 && s.length() + currentLength > maxLength) {
                        String substring = s.substring(0, Math.min(maxLength - currentLength, Math.max(s.length() - 1, 0)));
                        currentLength = currentLength + substring.length();
                        spannableBuilder.append(substring + "...");
                    } else {
                        currentLength += s.length();
                        spannableBuilder.append(s);
                    }
                }
            }
        } else {
            // Without markers, a text over the limit keeps maxLength - 1 characters plus "...":
            // for maxLength 5, "abcdefg" becomes "abcd...".
            if (maxLength == -1 || builder.length() <= maxLength) {
                spannableBuilder.append(builder.toString());
            } else {
                String substring = builder.substring(0, maxLength - 1);
                spannableBuilder.append(substring + "...");
            }
        }
        return spannableBuilder;
    }

    /**
     * Rebuilds the text with each VerticalImageSpan shrunk to one "E" that carries the same span,
     * and copies other characters one at a time. After a span the index jumps to its end.
     */
    public static SpannableStringBuilder replaceEmojisNew(Editable str, int maxLength) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int beginIndex = 0, endIndex;
        while (beginIndex < str.length()) {
            VerticalImageSpan[] spans = str.getSpans(beginIndex, beginIndex + 1, VerticalImageSpan.class);
            if (spans.length > 0) {
                ssb.append("E", spans[0], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                endIndex = str.getSpanEnd(spans[0]);
                beginIndex = endIndex;
            } else {
                ssb.append(str.toString().charAt(beginIndex));
                beginIndex++;
            }
        }
        return ssb;
    }

    /**
     * The map is keyed by LocaleItems.getCurrentLanguage(). A missing entry returns null and lets
     * setupText fall back.
     */
    private String getPresetText(MessageItem item) {
        if (item.getMessage().getPresetText() != null) {
            String lang = LocaleItems.getCurrentLanguage();
            Map<String, String> hashMap = new HashMap<>(item.getMessage().getPresetText());
            return hashMap.get(lang);
        }
        return null;
    }

    /**
     * Same lookup as getPresetText, done on the personality map.
     */
    private String getPresetPersonality(MessageItem item) {
        if (item.getMessage().getPersonality() != null) {
            String lang = LocaleItems.getCurrentLanguage();
            Map<String, String> personalityMap = new HashMap<>(item.getMessage().getPersonality());
            return personalityMap.get(lang);
        }
        return null;
    }

    private void setupEmoji(MessageItem item) {
        // The emoji code is used directly as the image key. With no code the view is hidden, so a
        // recycled row drops an earlier emoji.
        if (item.getEmojiCode() != null) {
            show(getBinding().emojiTv);
            getBinding().emojiTv.setImageDrawable(showImgEmoji(item.getEmojiCode()));
        } else {
            hide(getBinding().emojiTv);
        }
    }

}
