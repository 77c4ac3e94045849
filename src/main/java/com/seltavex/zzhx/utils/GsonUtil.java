/*
 * Routes toJson and fromJson through one static default Gson built without registered type
 * adapters.
 */
package com.seltavex.zzhx.utils;

import com.google.gson.Gson;

/**
 * 共用一个普通 Gson 做序列化 / 反序列化。
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
