/*
 * Holds the store purchase token for a subscription request; Lombok's @Data supplies the
 * accessors, equals and hashCode.
 */
package com.lanmenia.app.utils.network.entity;

import lombok.Data;

@Data
public class SubscriptionRequest {
    private String purchaseToken;

    public SubscriptionRequest(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
