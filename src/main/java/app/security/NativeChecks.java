/*
 * Exposes three boolean results from the native Natives singleton as static methods, returning
 * each value unchanged. INSTANCE only gives singleton access and holds no state.
 */
package app.security;

import com.aheaditec.talsec_security.security.Natives;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class NativeChecks {

    @NotNull
    public static final NativeChecks INSTANCE = new NativeChecks();

    @JvmStatic
    public static final boolean hasNativeFlagA() {
        return Natives.INSTANCE.h();
    }

    @JvmStatic
    public static final boolean hasNativeFlagB() {
        return Natives.INSTANCE.m();
    }

    @JvmStatic
    public static final boolean hasNativeFlagC() {
        return Natives.INSTANCE.n();
    }
}
