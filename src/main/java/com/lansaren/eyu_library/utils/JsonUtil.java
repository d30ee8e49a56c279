package com.lansaren.eyu_library.utils;

import com.google.gson.Gson;

public class JsonUtil {
    /**
     * One shared Gson serves every call; a built Gson instance is thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Field names are the JSON keys; fields missing from the JSON keep the class defaults.
     */
    public static <T> T fromJson(String jsonStr, Class<T> classOfT) {
        return gson.fromJson(jsonStr, classOfT);
    }
}
