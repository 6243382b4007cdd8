/*
 * Plain data holder; Lombok supplies accessors, toString and equality over all three fields.
 */
package com.lanmenia.app.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class BlockedUser {
    private String userId;
    private String roomId;
    private long blockedUsers;
}
