/*
 * Holds one message record read from Firestore, built from either a raw field map or a
 * DocumentSnapshot, with Lombok generating getters, setters, equals, hashCode and toString. Both
 * constructors read the keys named by the constants below, cast each value to its Java type and
 * set color to 0 when it is absent. A static helper reads only a snapshot's timestamp, and copy
 * returns a field-by-field duplicate.
 */
package com.lanmenia.app.model.message;

import com.lanmenia.app.utils.ObjectUtils;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public class MessageEntity {
  /**
   * Name of the Firestore collection; the field-name constants that follow are the document keys
   * both constructors read.
   */
  public static final String COLLECTION_NAME = "messages";

  public static final String ID_FIELD_NAME = "messageId";
  /**
   * The stored key is "from" while the Java field is userIdFrom, so queries and writes must use
   * this constant rather than the field name.
   */
  public static final String FROM_FIELD_NAME = "from";
  public static final String AVAILABLE_FOR_FIELD_NAME = "availableFor";
  public static final String EMOJI_CODE_FIELD_NAME = "emojiCode";
  public static final String NEGATIVE_FIELD_NAME = "negative";
  public static final String ROOM_ID_FIELD_NAME = "roomId";
  public static final String TEXT_FIELD_NAME = "text";
  public static final String TIMESTAMP_FIELD_NAME = "timestamp";
  public static final String PRESET_TEXT_FIELD_NAME = "presetText";
  public static final String PERSONALITY_FIELD_NAME = "personality";
  public static final String COLOR_ID_FIELD_NAME = "color";

  private String messageId;
  private String userIdFrom;
  private List<String> availableFor;
  private String emojiCode;
  private boolean negative;
  private String roomId;
  private String text;
  private Timestamp timestamp;
  private Map<String, String> presetText;
  private Map<String, String> personality;
  private Long color;

  /**
   * Reads every key with an unchecked cast, so a value of another type (an Integer stored under
   * "color", say) throws ClassCastException, while an absent key leaves the field null. negative
   * passes through ObjectUtils.getValue to become a primitive boolean.
   */
  public MessageEntity(HashMap<String, Object> object) {
    setMessageId((String) object.get(ID_FIELD_NAME));
    setUserIdFrom((String) object.get(FROM_FIELD_NAME));
    setAvailableFor((List<String>) object.get(AVAILABLE_FOR_FIELD_NAME));
    setEmojiCode((String) object.get(EMOJI_CODE_FIELD_NAME));
    setNegative(ObjectUtils.getValue((Boolean) object.get(NEGATIVE_FIELD_NAME)));
    setRoomId((String) object.get(ROOM_ID_FIELD_NAME));
    setText((String) object.get(TEXT_FIELD_NAME));
    setTimestamp((Timestamp) object.get(TIMESTAMP_FIELD_NAME));
    setPresetText((Map<String, String>) object.get(PRESET_TEXT_FIELD_NAME));
    setPersonality((Map<String, String>) object.get(PERSONALITY_FIELD_NAME));
    // A missing color becomes 0, so this constructor never leaves color null.
    if (object.get(COLOR_ID_FIELD_NAME) != null) {
      setColor((Long) object.get(COLOR_ID_FIELD_NAME));
    } else {
      setColor(new Long(0L));
    }
  }

  /**
   * Unlike the map constructor, messageId comes from the document's own id, not from a "messageId"
   * field.
   */
  public MessageEntity(DocumentSnapshot snapshot) {
    setMessageId(snapshot.getId());
    setUserIdFrom(snapshot.getString(FROM_FIELD_NAME));
    setAvailableFor((List<String>) snapshot.get(AVAILABLE_FOR_FIELD_NAME));
    setEmojiCode(snapshot.getString(EMOJI_CODE_FIELD_NAME));
    setNegative(ObjectUtils.getValue(snapshot.getBoolean(NEGATIVE_FIELD_NAME)));
    setRoomId(snapshot.getString(ROOM_ID_FIELD_NAME));
    setText(snapshot.getString(TEXT_FIELD_NAME));
    setTimestamp(snapshot.getTimestamp(TIMESTAMP_FIELD_NAME));
    setPresetText((Map<String, String>) snapshot.get(PRESET_TEXT_FIELD_NAME));
    setPersonality((Map<String, String>) snapshot.get(PERSONALITY_FIELD_NAME));
    if (snapshot.get(COLOR_ID_FIELD_NAME) != null) {
      setColor((Long) snapshot.get(COLOR_ID_FIELD_NAME));
    } else {
      setColor(new Long(0L));
    }
  }

  /**
   * Reads the timestamp without building a whole entity and returns null for a null snapshot; the
   * literal key matches TIMESTAMP_FIELD_NAME.
   */
  public static Timestamp getTimestamp(DocumentSnapshot snapshot) {
    if (snapshot == null) {
      return null;
    }
    return snapshot.getTimestamp("timestamp");
  }

  /**
   * Shallow copy through the private no-arg constructor: availableFor, presetText and personality
   * are shared references, so changing a list or map through one object shows in the other.
   */
  public MessageEntity copy(){
    MessageEntity copy = new MessageEntity();
    copy.messageId = this.messageId;
    copy.userIdFrom = this.userIdFrom;
    copy.availableFor = this.availableFor;
    copy.emojiCode = this.emojiCode;
    copy.negative = this.negative;
    copy.roomId = this.roomId;
    copy.text = this.text;
    copy.timestamp = this.timestamp;
    copy.presetText = this.presetText;
    copy.personality = this.personality;
    copy.color = this.color;
    return copy;
  }

}
