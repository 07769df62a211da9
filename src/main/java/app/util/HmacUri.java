/*
 * Holds a source Uri together with a function that supplies its HMAC string, so the HMAC is
 * produced when getHmac is called rather than stored. A second constructor wraps a plain, possibly
 * null, string in HmacStringSupplier. Value methods (equals, hashCode, toString, copy) cover both
 * fields.
 */
package app.util;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @property uri The type of value cannot be null.
 */
public final class HmacUri {
    @NotNull
    private final Uri uri;
    @NotNull
    private final Function0<String> hmacProvider;

    @Nullable
    public final String getHmac() {
        // Invokes the provider on every call; the result may be null.
        return (String)this.hmacProvider.invoke();
    }

    @NotNull
    public final Uri getSourceUri() {
        return this.uri;
    }

    /**
     * Bit 1 keeps the source's uri and bit 2 keeps its provider; mask 3 yields a copy equal to the
     * source.
     */
    public static HmacUri copy$default(HmacUri source, Uri uri, Function0 hmacProvider, int mask, Object marker) {
        if ((mask & 1) != 0) {
            uri = source.uri;
        }

        if ((mask & 2) != 0) {
            hmacProvider = source.hmacProvider;
        }

        return source.copy(uri, hmacProvider);
    }

    /**
     * Returns the same field as getSourceUri.
     */
    @NotNull
    public final Uri getUri() {
        return uri;
    }

    @NotNull
    public final Function0<String> getHmacProvider() {
        return this.hmacProvider;
    }

    @NotNull
    public final Function0<String> component2() {
        return this.hmacProvider;
    }

    @NotNull
    public final HmacUri copy(@NotNull Uri uri, @NotNull Function0<String> hmacProvider) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(hmacProvider, "getHmac");
        return new HmacUri(uri, hmacProvider);
    }

    public String toString() {
        return "HmacUri(uri=" + this.uri + ", getHmac=" + this.hmacProvider + ")";
    }

    public int hashCode() {
        Uri uriValue = this.uri;
        // Combines the two hashes as uriHash * 31 + providerHash.
        int result = (uriValue != null ? uriValue.hashCode() : 0) * 31;
        Function0 provider = this.hmacProvider;

        return result + (provider != null ? provider.hashCode() : 0);
    }

    public HmacUri(@NotNull Uri uri, @NotNull Function0<String> hmacProvider) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(hmacProvider, "getHmac");
        this.uri = uri;
        this.hmacProvider = hmacProvider;
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof HmacUri) {
                HmacUri other = (HmacUri)o;
                // The provider is compared by its own equals, so two HmacUri objects are equal
                // only when their providers are.
                if (Intrinsics.areEqual(this.uri, other.uri) && Intrinsics.areEqual(this.hmacProvider, other.hmacProvider)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public HmacUri(@NotNull Uri uri, @Nullable String hmac) {
        this(uri, new HmacStringSupplier(hmac));
    }
}
