/*
 * Holds StreamSource items grouped under one id. The constructor derives three values from the
 * list: whether it has both a VideoTrack and an AudioTrack, the low-latency flag of the first
 * stream, and a StreamType from the first stream's uri. These are computed once, so later changes
 * to the list are not reflected in them. equals, hashCode, toString and copy use only the list and
 * id. getStreams and getIdentifier return the same fields as getMediaStreams and getId.
 */
package app.media;

import java.util.Iterator;
import java.util.List;

/**
 * 같은 id로 묶인 {@link StreamSource}의 집합.
 */
public final class MediaStreamSet {

    @org.jetbrains.annotations.NotNull
    private final List<StreamSource> mediaStreams;

    @org.jetbrains.annotations.NotNull
    public final List<StreamSource> getMediaStreams() {
        return this.mediaStreams;
    }

    @org.jetbrains.annotations.NotNull
    private final String id;

    @org.jetbrains.annotations.NotNull
    public final String getId() {
        return this.id;
    }

    @org.jetbrains.annotations.NotNull
    public final MediaStreamSet copy(@org.jetbrains.annotations.NotNull List<StreamSource> mediaStreams, @org.jetbrains.annotations.NotNull String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaStreams, "mediaStreams");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        return new MediaStreamSet(mediaStreams, id);
    }

    /**
     * Set mask bits keep this set's values: bit 1 keeps the list and bit 2 keeps the id.
     */
    public static MediaStreamSet copy$default(MediaStreamSet set, List mediaStreams, String id, int mask, Object marker) {
        if ((mask & 1) != 0) {
            mediaStreams = set.mediaStreams;
        }

        if ((mask & 2) != 0) {
            id = set.id;
        }

        return set.copy(mediaStreams, id);
    }

    @org.jetbrains.annotations.NotNull
    public final String getIdentifier() {
        return this.id;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object o) {
        if (this != o) {
            if (o instanceof MediaStreamSet) {
                MediaStreamSet other = (MediaStreamSet) o;
                // The derived fields are left out of equality; they are computed from the list
                // given at construction.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.mediaStreams, other.mediaStreams) && kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @org.jetbrains.annotations.NotNull
    public final List<StreamSource> getStreams() {
        return this.mediaStreams;
    }

    @org.jetbrains.annotations.NotNull
    private final StreamType streamInfo;

    @org.jetbrains.annotations.NotNull
    public final StreamType getStreamInfo() {
        return this.streamInfo;
    }

    private final boolean hasBothStreamKinds;

    public final boolean hasBothStreamKinds() {
        return this.hasBothStreamKinds;
    }

    @Override
    public int hashCode() {
        int result = 0;
        List streams = this.mediaStreams;
        // The hash is hash(list) * 31 + hash(id).
        int hash = ((streams != null) ? streams.hashCode() : 0) * 31;
        String idValue = this.id;
        if (idValue != null) {
            result = idValue.hashCode();
        }

        return hash + result;
    }

    private final boolean firstFlag;

    public final boolean getFirstFlag() {
        return this.firstFlag;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public String toString() {
        return "MediaStreamSet(mediaStreams=" + this.mediaStreams + ", id=" + this.id + ")";
    }

    /**
     * The derived fields are set only here, after mediaStreams and id, because they read
     * this.mediaStreams.
     */
    public MediaStreamSet(@org.jetbrains.annotations.NotNull List<StreamSource> mediaStreams, @org.jetbrains.annotations.NotNull String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaStreams, "mediaStreams");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        this.mediaStreams = mediaStreams;
        this.id = id;

        Iterator<StreamSource> iterator = mediaStreams.iterator();

        boolean firstFlag;
        boolean hasVideo = false;
        boolean hasAudio = false;
        while (iterator.hasNext()) {
            StreamSource stream = iterator.next();
            // continue skips the audio test for a video track. Tracks of neither type change
            // nothing, and every stream is visited.
            if (stream.getTrack() instanceof ads2.VideoTrack) {
                hasVideo = true;
                continue;
            }

            if (stream.getTrack() instanceof ads2.AudioTrack) {
                hasAudio = true;
            }
        }

        // For [video, audio] this is true; for [video, video] or an empty list it is false.
        this.hasBothStreamKinds = hasVideo && hasAudio;
        StreamSource first = kotlin.collections.CollectionsKt.firstOrNull(this.mediaStreams);
        // An empty list gives false for the first-stream flag.
        if (first != null) {
            firstFlag = first.isLowLatency();
        } else {
            firstFlag = false;
        }

        this.firstFlag = firstFlag;
        StreamType.StreamTypeCompanion companion = StreamType.Companion;
        first = kotlin.collections.CollectionsKt.firstOrNull(this.mediaStreams);
        // With an empty list, fromUri receives null; what it returns for null is decided there.
        this.streamInfo = companion.fromUri(first != null ? first.getUri() : null);
    }
}
