/*
 * Holds one phone contact's id, name, number and photo Uri; Lombok adds accessors, equality and
 * toString over all four.
 */
package com.lanmenia.app.model;

import android.net.Uri;

import lombok.Data;

@Data
public class PhoneContact {
    private String id;
    private String name;
    private String phone;
    private Uri photoUri;

    public PhoneContact(String id, String name, String phone, Uri photoUri) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.photoUri = photoUri;
    }
}
