/*
 * Immutable value for one track: an id, a display title, a default-track flag and an optional
 * MultiTrackLayout, with equality and hashing over all four. Each field is readable through two
 * getters with different names. New variants come from copy or from copyWithDefaults$default,
 * where a set mask bit keeps the track's current field. A null layout is allowed and equals only
 * another null layout.
 */
package app.media;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTrack {
    @NonNull
    private final String id;
    @NonNull
    private final String title;
    private final boolean defaultTrack;
    @Nullable
    private final MultiTrackLayout layout;

    public MultiTrack(@NonNull String id, @NonNull String title, boolean defaultTrack, @Nullable MultiTrackLayout layout) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.defaultTrack = defaultTrack;
        this.layout = layout;
    }

    /**
     * Bit 1 is never tested, so id always comes from the caller; bits 2, 4 and 8 give title "",
     * defaultTrack false and layout null.
     */
    public /* synthetic */ MultiTrack(String id, String title, boolean defaultTrack, MultiTrackLayout layout, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? false : defaultTrack, (mask & 8) != 0 ? null : layout);
    }

    /**
     * Mask 1 keeps the old id and takes the other three new values; mask 15 returns a fresh copy
     * equal to this track.
     */
    public static /* synthetic */ MultiTrack copyWithDefaults$default(MultiTrack track, String newId, String newTitle, boolean newDefaultTrack, MultiTrackLayout newLayout, int mask, Object unused) {
        String id = newId;
        String title = newTitle;
        boolean defaultTrack = newDefaultTrack;
        MultiTrackLayout layout = newLayout;

        return track.copy(
                (mask & 1) != 0 ? track.id : id,
                (mask & 2) != 0 ? track.title : title,
                (mask & 4) != 0 ? track.defaultTrack : defaultTrack,
                (mask & 8) != 0 ? track.layout : layout
        );
    }

    @NonNull
    public final String getId() {
        return this.id;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean getDefaultTrack() {
        return this.defaultTrack;
    }

    @Nullable
    public final MultiTrackLayout getLayout() {
        return this.layout;
    }

    @NonNull
    public final MultiTrack copy(@NonNull String id, @NonNull String title, boolean defaultTrack, @Nullable MultiTrackLayout layout) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        return new MultiTrack(id, title, defaultTrack, layout);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MultiTrack) {
            MultiTrack other = (MultiTrack) obj;
            // Layouts compare through MultiTrackLayout.equals, so tracks holding separately built
            // but equal layouts are equal.
            return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.title, other.title) && this.defaultTrack == other.defaultTrack && Intrinsics.areEqual(this.layout, other.layout);
        }
        return false;
    }

    public final boolean isDefaultTrack() {
        return this.defaultTrack;
    }

    @NonNull
    public final String getTrackId() {
        return this.id;
    }

    @Nullable
    public final MultiTrackLayout getTrackLayout() {
        return this.layout;
    }

    @NonNull
    public final String getDisplayTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Combines the fields in equals order with multiplier 31: id, title, 1 or 0 for the flag,
        // then the layout hash or 0 when there is none. An empty id and title, flag true and no
        // layout give ((0*31+0)*31+1)*31+0 = 31.
        String id = this.id;
        int layoutHash = 0;
        int idHash = ((id != null ? id.hashCode() : 0) * 31);
        String title = this.title;
        int titleHash = (idHash + (title != null ? title.hashCode() : 0)) * 31;
        boolean defaultTrack = this.defaultTrack;
        int trackHash = (titleHash + (defaultTrack ? 1 : 0)) * 31;
        MultiTrackLayout layout = this.layout;
        if (layout != null) {
            layoutHash = layout.hashCode();
        }
        return trackHash + layoutHash;
    }

    @Override
    @NonNull
    public String toString() {
        return "MultiTrack(id=" + this.id + ", title=" + this.title + ", defaultTrack=" + this.defaultTrack + ", layout=" + this.layout + ")";
    }
}
