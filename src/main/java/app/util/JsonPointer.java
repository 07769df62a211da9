/*
 * Splits a path string into segments and walks them through org.json values held by a single
 * shared instance. Object steps use opt by key; array steps use an integer index or "-" for the
 * last element. Parsing requires a leading slash, skips empty and "." components and lets ".." pop
 * the previous component; any parse failure is logged through Logger2 and turned into null.
 */
package app.util;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Resolves a slash-separated path through nested JSONObject and JSONArray values. Any miss yields null instead
 * of throwing.
 */
final class JsonPointer {

    @NotNull
    public static final JsonPointer INSTANCE = new JsonPointer();

    private static final String TAG = "JsonPointer";

    private JsonPointer() {
    }

    @Nullable
    public final Object query(@Nullable Object value, @NotNull String path) {
        Object current;

        Intrinsics.checkNotNullParameter(path, "path");

        current = value;
        // A null root returns null before the path is even parsed.
        if (current == null) {
            return null;
        }

        List<String> segments;
        try {
            segments = parseSegments(path);
        } catch (Throwable unwrapped) {
            Logger2.warn(TAG, String.format("Failed to parse path: '%s'", path), unwrapped);
            segments = null;
        }
        if (segments == null) {
            return null;
        }

        for (String segment : segments) {
            if (current instanceof JSONObject) {
                // opt returns null for a missing key; the next segment then meets null, which is
                // neither type, so the query ends with null.
                current = ((JSONObject) current).opt(segment);
                continue;
            } else if (current instanceof JSONArray) {
                int index;
                // "-" selects the last element, at index length() - 1.
                if (Intrinsics.areEqual(segment, "-")) {
                    // On an empty array this gives -1, for which opt returns null.
                    index = ((JSONArray) current).length() - 1;
                } else {
                    // toIntOrNull accepts a sign and leading zeros, so "01" selects index 1 and
                    // "-1" parses but opt returns null for it.
                    Integer parsed = StringsKt.toIntOrNull(segment);
                    // A non-numeric segment applied to an JSONArray gives null.
                    if (parsed == null) {
                        return null;
                    }
                    index = parsed.intValue();
                }
                current = ((JSONArray) current).opt(index);
                continue;
            }

            // A value that is neither JSONObject nor JSONArray cannot be descended into while segments remain.
            return null;
        }

        // An empty segment list returns the root unchanged, so query(x, "/") is x.
        return current;
    }

    private List<String> parseSegments(String path) {
        if (!StringsKt.startsWith(path, "/", false)) {
            throw new IllegalArgumentException("should start with /");
        }

        if (Intrinsics.areEqual(path, "/")) {
            return CollectionsKt.emptyList();
        }

        LinkedList stack = new LinkedList();

        // The leading slash makes the first component empty, which is skipped below. Example:
        // "/a/./b/../c" splits to "", "a", ".", "b", "..", "c" and leaves a then c.
        for (String component : StringsKt.split(path, new char[]{'/'}, false, 0)) {
            if (Intrinsics.areEqual(component, "..")) {
                // A ".." with nothing to pop, as in "/../a", throws here and query logs it and
                // returns null.
                if (stack.isEmpty()) {
                    throw new IllegalArgumentException("stack underflow");
                }
                stack.removeLast();
                continue;
            }

            String segment = component;
            if (!(segment.length() > 0) || Intrinsics.areEqual(segment, ".")) {
                continue;
            }

            stack.addLast(segment);
        }

        return stack;
    }

}
