/*
 * Passes one required string and four nullable strings straight to the native Natives singleton
 * and returns the byte array it produces. It adds no checks or state of its own.
 */
package app.security;

import com.aheaditec.talsec_security.security.Natives;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeDigest {

    @NotNull
    public static final NativeDigest INSTANCE = new NativeDigest();

    @JvmStatic
    @NotNull
    public static final byte[] computeDigest(@NotNull String input, @Nullable String name, @Nullable String identifier, @Nullable String hash, @Nullable String signature) {
        return Natives.INSTANCE.c(input, name, identifier, hash, signature);
    }
}
