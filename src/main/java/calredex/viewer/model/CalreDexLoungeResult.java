/*
 * Carries three nullable strings about a lounge, an event name, a join page and a home page, as an
 * immutable value object. equals and hashCode both cover all three fields in the same order,
 * treating two nulls as equal and hashing null as 0. The extra accessors return the same fields
 * under other names, and isNameEmpty gives one test for a missing or whitespace-only name.
 */
package calredex.viewer.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexLoungeResult {
    private final String joinUrl;
    private final String name;
    private final String url;

    /**
     * No argument is checked, so any of the three may be null; the parameter order is name,
     * joinUrl, url, which differs from the field declaration order.
     */
    public CalreDexLoungeResult(@Nullable String name, @Nullable String joinUrl, @Nullable String url) {
        this.name = name;
        this.joinUrl = joinUrl;
        this.url = url;
    }

    // Bits in mask select which values are taken from the existing instance.
    public static CalreDexLoungeResult copy$default(CalreDexLoungeResult calreDexLoungeResult, String name, String joinUrl, String url, int mask, Object marker) {
        // Bit 1 keeps name, bit 2 keeps joinUrl and bit 4 keeps url; for example, mask 5 keeps
        // name and url and takes the passed joinUrl.
        if ((mask & 1) != 0) {
            name = calreDexLoungeResult.name;
        }
        if ((mask & 2) != 0) {
            joinUrl = calreDexLoungeResult.joinUrl;
        }
        if ((mask & 4) != 0) {
            url = calreDexLoungeResult.url;
        }
        return calreDexLoungeResult.copy(name, joinUrl, url);
    }

    @Nullable
    public final String component1() {
        return this.name;
    }

    @Nullable
    public final String component2() {
        return this.joinUrl;
    }

    @Nullable
    public final String component3() {
        return this.url;
    }

    @NotNull
    public final CalreDexLoungeResult copy(@Nullable String name, @Nullable String joinUrl, @Nullable String url) {
        return new CalreDexLoungeResult(name, joinUrl, url);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalreDexLoungeResult)) {
            return false;
        }
        CalreDexLoungeResult calreDexLoungeResult = (CalreDexLoungeResult) obj;
        if (!Intrinsics.areEqual(this.name, calreDexLoungeResult.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.joinUrl, calreDexLoungeResult.joinUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, calreDexLoungeResult.url);
    }

    @Nullable
    public final String getJoinUrl() {
        return this.joinUrl;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Folds in constructor order with multiplier 31: with hashes n, j and u the result is
        // (n*31 + j)*31 + u, and each null field contributes 0, so an instance with all three null
        // hashes to 0.
        int nameResult = (name == null ? 0 : name.hashCode()) * 31;
        String joinUrl = this.joinUrl;
        int joinUrlResult = (nameResult + (joinUrl == null ? 0 : joinUrl.hashCode())) * 31;
        String url = this.url;
        return joinUrlResult + (url != null ? url.hashCode() : 0);
    }

    /** The event name under the name the lounge banner reads. */
    @Nullable
    public final String getNameValue() {
        return getName();
    }

    /** The lounge home page under the name the lounge helper reads. */
    @Nullable
    public final String getUrlRaw() {
        return getUrl();
    }

    /** The join page under the name the lounge helper reads. */
    @Nullable
    public final String getJoinUrlValue() {
        return getJoinUrl();
    }

    /**
     * True for null, for the empty string and for strings of only whitespace such as two spaces;
     * false as soon as any non-whitespace character is present.
     */
    public final boolean isNameEmpty() {
        String name = this.name;
        return name == null || StringsKt.isBlank(name);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexLoungeResult(name=" + this.name + ", joinUrl=" + this.joinUrl + ", url=" + this.url + ")";
    }
}
