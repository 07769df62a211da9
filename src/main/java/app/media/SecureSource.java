/*
 * A media source that also carries a secure key string and an integer key version. It hands only
 * its path and title up to MediaSource.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SecureSource extends MediaSource {
    private final int keyVersion;
    @NotNull
    private final String secureKey;

    public SecureSource(String path, String secureKey, int keyVersion, String title, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 resets keyVersion to 0 and bit 8 resets title to null; for example, mask 12 yields
        // (path, secureKey, 0, null).
        this(path, secureKey, (mask & 4) != 0 ? 0 : keyVersion, (mask & 8) != 0 ? null : title);
    }

    public final int getKeyVersion() {
        return this.keyVersion;
    }

    @NotNull
    public final String getSecureKey() {
        return this.secureKey;
    }

    /**
     * Both checks run after the super call, because Java requires the parent constructor to come
     * first.
     */
    public SecureSource(@NotNull String path, @NotNull String secureKey, int keyVersion, @Nullable String title) {
        super(path, null, null, null, title, null, null, 110, null);
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(secureKey, "secureKey");
        this.secureKey = secureKey;
        this.keyVersion = keyVersion;
    }
}
