/*
 * Request body pairing a user id with a reveled flag; Lombok adds the accessors, and the only
 * constructor takes both.
 */
package com.lanmenia.app.utils.network.entity;

import lombok.Data;

@Data
public class BlockUserRequest {
    private String userId;

    private boolean reveled;

    public BlockUserRequest(String userId, boolean reveled) {
        this.userId = userId;
        this.reveled = reveled;
    }
}
