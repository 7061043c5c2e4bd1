/*
 * One shared Gson, built once with a rule that skips Drawable fields, backs every helper here, so
 * each conversion uses the same settings.
 */
package com.solvimex.bilinxing.gson;

import android.graphics.drawable.Drawable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 描 述： Gson 工具
 */
public class GsonUtil {

    /** Drawable fields (a bean's picture set on the device) are no JSON: Gson can't reach their JDK internals */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // isAssignableFrom also skips fields declared as any Drawable subclass. A field
            // declared as Object that holds a Drawable is not skipped, since only the declared
            // type is checked.
            return Drawable.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            // No whole class is excluded.
            return false;
        }
    }).create();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return GSON.fromJson(json, token.getType());
    }
}
