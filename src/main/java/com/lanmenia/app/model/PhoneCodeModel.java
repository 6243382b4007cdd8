package com.lanmenia.app.model;

import lombok.Data;

/**
 * A country calling code such as "+44" with its country name.
 */
@Data
public class PhoneCodeModel {
    private String code;
    private String name;

    public PhoneCodeModel(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
