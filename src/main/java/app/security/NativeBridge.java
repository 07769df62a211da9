package app.security;

import com.aheaditec.talsec_security.security.Natives;

/**
 * Static forwards to Natives.INSTANCE. Results are returned unchanged.
 */
public final class NativeBridge {
    public static final @org.jetbrains.annotations.NotNull NativeBridge INSTANCE = new NativeBridge();

    @kotlin.jvm.JvmStatic
    public static final boolean verifyStrings(@org.jetbrains.annotations.NotNull String[] packageName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageName, StringDecoder.decode("C0B98379"));
        return Natives.INSTANCE.b(packageName);
    }

    @kotlin.jvm.JvmStatic
    public static final @org.jetbrains.annotations.Nullable String[] getDetails() {
        return Natives.INSTANCE.i();
    }

    @kotlin.jvm.JvmStatic
    public static final boolean isCompromised() {
        return Natives.INSTANCE.j();
    }

    @kotlin.jvm.JvmStatic
    public static final int getStatus() {
        return Natives.INSTANCE.l();
    }
}
