package com.lanmenia.app.utils.network.entity;

import lombok.Data;

/**
 * Kept in the preferences as JSON: the device's push token, the sign-in token and the phone number.
 */
@Data
public class LoginResponseEntity {
    private String fireBaseToken;

    private String jwtToken;

    private String email;

    public LoginResponseEntity(String fireBaseToken, String jwtToken, String email) {
        this.fireBaseToken = fireBaseToken;
        this.jwtToken = jwtToken;
        this.email = email;
    }
}
