package app.util;

import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;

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
        Result.Companion companion = Result.Y;
        // The whole string form, including the query, is passed through encryptString. A null or
        // empty key parses the same text back.
        String text = uri.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString()");
        result = Result.b(Uri.parse(encryptString(text, key)));
    } catch (Throwable e) {
        Result.Companion companion = Result.Y;
        result = Result.b(ResultKt.createFailure(e));
    }

    return (Uri) (Result.i(result) ? uri : result);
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
        Result.Companion companion = Result.Y;
        // createMac runs on every call before signNow. Any exception from either step is caught
        // here.
        result = Result.b(UrlSigner.signNow(UrlSigner.createMac(key), value));;
    } catch (Throwable e) {
        Result.Companion companion = Result.Y;
        result = Result.b(ResultKt.createFailure(e));
    }

    return (String) (Result.i(result) ? value : result);
}
}
