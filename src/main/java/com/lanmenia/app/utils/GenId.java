package com.lanmenia.app.utils;

import java.util.UUID;

public class GenId {

    /**
     * A random id, unique per call; the server keeps it as the message document id.
     */
    public static String genId() {
        return UUID.randomUUID().toString();
    }
}
