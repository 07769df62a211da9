package app.util;

import android.net.Uri;


import urlsign.UrlSigner;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UrlCipherKt {

/**
 * Encrypts the whole uri with the given key.
 * If the encryption fails, the original uri is returned.
 * */
@NotNull
public static final Uri finalDecryptUri(@NotNull Uri uri,
                                  @Nullable String key) {
    Intrinsics.checkNotNullParameter(uri, "$this$encrypt");
    Object result;
    try {
        // The whole string form, including the query, is passed through encryptString. A null or
        // empty key parses the same text back.
        String text = uri.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString()");
        result = Uri.parse(encryptString(text, key));
    } catch (Throwable e) {
        result = e;
    }

    return (Uri) (result instanceof Throwable ? uri : result);
}

/**
 * Encrypts the string with the given key.
 * If the key is null or empty, or the encryption fails, the string is returned unchanged.
 * */
@NotNull
public static final String encryptString(@NotNull String value, @Nullable String key) {
    Intrinsics.checkNotNullParameter(value, "$this$encrypt");
    if (key == null || key.length() == 0) {
        return value;
    }
    Object result;
    try {
        // createMac runs on every call before signNow. Any exception from either step is caught
        // here.
        result = UrlSigner.signNow(UrlSigner.createMac(key), value);
    } catch (Throwable e) {
        result = e;
    }

    return (String) (result instanceof Throwable ? value : result);
}
}
