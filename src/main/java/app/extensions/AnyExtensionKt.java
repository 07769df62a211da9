/*
 * Converts objects to Gson JSON trees and to OkHttp request bodies carrying JSON. toJsonObject
 * builds a new Gson on each call, optionally with a rule that skips every field of one exact name,
 * and returns an empty JsonObject on any failure. toRequestBody2 uses it with no exclusion, so its
 * body is whatever that call produced, including the empty-object fallback.
 */
package app.extensions;

import okhttp3.RequestBody;

import com.google.gson.ExclusionStrategy;
import com.google.gson.JsonObject;

import logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class AnyExtensionKt {
    public static /* synthetic */ JsonObject toJsonObject$default(
            Object obj,
            String str,
            int mask,
            Object obj2
    ) {
        // Bit 1 marks excludeFieldName as omitted, so it becomes null and no field is excluded.
        if ((mask & 1) != 0) str = null;
        return toJsonObject(obj, str);
    }

    /**
     * 직렬화하여 제이손객체로 변경하기(json object)
     * @param excludeFieldName 직렬화에서 제외할 field 이름
     */
    @org.jetbrains.annotations.NotNull
    public static final JsonObject toJsonObject(@org.jetbrains.annotations.Nullable final Object obj, @org.jetbrains.annotations.Nullable final String excludeFieldName) {
        try {
            if (excludeFieldName == null) {
                return new com.google.gson.GsonBuilder().create().toJsonTree(obj).getAsJsonObject();
            } else {
                ExclusionStrategy strategy = new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(@org.jetbrains.annotations.Nullable com.google.gson.FieldAttributes field) {
                        // Matching is case-sensitive and applies to fields of every class in the
                        // object graph, so a nested object's field with that name is dropped too.
                        return kotlin.text.StringsKt.equals(field != null ? field.getName() : null, excludeFieldName, false);
                    }

                    @Override
                    public boolean shouldSkipClass(@org.jetbrains.annotations.Nullable Class<?> clazz) {
                        return false;
                    }
                };
                return new com.google.gson.GsonBuilder().addSerializationExclusionStrategy(strategy).create().toJsonTree(obj).getAsJsonObject();
            }
        } catch (Throwable th) {
            // Reached, for instance, when obj is null or a String: Gson yields JsonNull or a
            // primitive, getAsJsonObject throws, and the caller gets {}.
            AppLogger.INSTANCE.error("AnyExtension", "toJsonObject > error message:" + th.getMessage(), th);
            return new JsonObject();
        }
    }

    /**
     * 객체를 JSON 형식의 RequestBody로 변환한다. 실패 시 null을 반환한다.
     */
    @org.jetbrains.annotations.Nullable
    public static final RequestBody toRequestBody2(@org.jetbrains.annotations.NotNull final Object $this$toRequestBody2) {
        Intrinsics.checkNotNullParameter($this$toRequestBody2, "<this>");
        try {
            RequestBody.Companion companion = RequestBody.Companion;
            String json = toJsonObject$default($this$toRequestBody2, null, 1, null).toString();
            Intrinsics.checkNotNullExpressionValue(json, "this.toJsonObject().toString()");
            // The body has content type application/json; a receiver that does not serialize to a
            // JSON object still gets a non-null body of {}.
            return companion.create(json, okhttp3.MediaType.Companion.get("application/json"));
        } catch (Throwable th) {
            AppLogger.INSTANCE.error("AnyExtension", "toRequestBody() error > " + $this$toRequestBody2, th);
            return null;
        }
    }
}
