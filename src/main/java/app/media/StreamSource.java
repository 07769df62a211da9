/*
 * Describes one playable stream: its URI, the Track it carries, its protocol, optional secure
 * parameters, per-track URIs, content protections and download URI, plus low-latency and
 * audio-only flags. Instances are immutable; the copyWith methods and their $default variants
 * rebuild a source, taking the existing value for each argument whose mask bit is set. Callers
 * that still pass a VideoQuality go through the deprecated constructor, which turns it into a
 * VideoTrack or an AudioTrack, and getVideoQuality maps a VideoTrack back. isPlayable and isHls
 * decide from the protocol and uriFrom.
 */
package app.media;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads2.AudioTrack;
import ads2.Track;
import ads2.VideoQuality;
import ads2.VideoTrack;
import ads2.VideoTrackMapper;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Map;

public final class StreamSource {

    @NotNull
    private final Uri uri;

    /**
     * The two booleans do different jobs. The eighth argument, audioOnly, picks the track type,
     * while the last, audioTrack, is what gets stored as the audioOnly flag. A caller who swaps
     * them gets a video track flagged audio-only, or the reverse.
     */
    @Deprecated(message = "use track, instead of videoQuality")
    public StreamSource(@NotNull Uri uri, @NotNull VideoQuality videoQuality, @Nullable Map<String, String> secureParameters, @Nullable Map<String, ? extends Uri> trackMap, @Nullable String uriFrom, @Nullable List<ContentProtection> contentProtections, boolean lowLatency, boolean audioOnly, @NotNull StreamType protocol, @NotNull Uri downloadUri, boolean audioTrack) {
        // An audio-only source is carried as an AudioTrack built from the given quality.
        this(uri, audioOnly ? new AudioTrack(videoQuality.getId(), videoQuality.getBitrate(), null, null, -1, 0, false, null, videoQuality.getCodecs(), 0, null, 1772, null) : videoQuality.toVideoTrack(), secureParameters, trackMap, uriFrom, contentProtections, lowLatency, protocol, downloadUri, audioTrack);
    }

    /**
     * Has no body; calling it does nothing beyond raising the deprecation notice.
     */
    @Deprecated(message = "use [Track] instead of this", replaceWith = @ReplaceWith(expression = "MediaStream.track as? VideoTrack", imports = {}))
    public static void legacyNoOp() {
    }

    @Deprecated(message = "use copyWith(track = Track)", replaceWith = @ReplaceWith(expression = "copyWith(uri = uri, track = track, secureParameters = secureParameters, trackMap = trackMap, uriFrom = uriFrom, contentProtections = contentProtections, isLowLatency = isLowLatency, isAudioOnly = isAudioOnly, protocol = protocol, downloadUri = downloadUri)", imports = {}))
    @NotNull
    public final StreamSource copyWithVideoQuality(@NotNull Uri uri, @NotNull VideoQuality videoQuality, @Nullable Map<String, String> secureParameters, @Nullable Map<String, ? extends Uri> trackMap, @Nullable String uriFrom, @Nullable List<ContentProtection> contentProtections, boolean lowLatency, boolean audioTrack, @NotNull StreamType protocol, @NotNull Uri downloadUri, boolean audioOnly) {
        // Passes audioTrack into the constructor's track-type slot and audioOnly into the stored
        // flag, following the deprecated constructor's argument order.
        return new StreamSource(uri, videoQuality, secureParameters, trackMap, uriFrom, contentProtections, lowLatency, audioTrack, protocol, downloadUri, audioOnly);
    }

    @NotNull
    public final StreamSource copyWithTrack(@NotNull Uri uri, @NotNull Track track, @Nullable Map<String, String> secureParameters, @Nullable Map<String, ? extends Uri> trackMap, @Nullable String uriFrom, @Nullable List<ContentProtection> contentProtections, boolean lowLatency, @NotNull StreamType protocol, @NotNull Uri downloadUri, boolean audioOnly) {
        return new StreamSource(uri, track, secureParameters, trackMap, uriFrom, contentProtections, lowLatency, protocol, downloadUri, audioOnly);
    }

    // Takes the current value for every argument whose bit is set in mask.
    public static StreamSource copyWithVideoQuality$default(StreamSource source, Uri uri, VideoQuality videoQuality, Map<String, String> secureParameters, Map<String, ? extends Uri> trackMap, String uriFrom, List<ContentProtection> contentProtections, boolean lowLatency, boolean audioTrack, StreamType protocol, Uri downloadUri, boolean audioOnly, int mask, Object unused) {
        // With bits 128 and 1024 set, isAudioTrack() feeds the track-type choice and the stored
        // audioOnly feeds the flag, so both survive the copy. Bit 2 supplies getVideoQuality(),
        // which yields the default quality for a non-video track.
        return source.copyWithVideoQuality((mask & 1) != 0 ? source.uri : uri, (mask & 2) != 0 ? source.getVideoQuality() : videoQuality, (mask & 4) != 0 ? source.secureParameters : secureParameters, (mask & 8) != 0 ? source.trackMap : trackMap, (mask & 16) != 0 ? source.uriFrom : uriFrom, (mask & 32) != 0 ? source.contentProtections : contentProtections, (mask & 64) != 0 ? source.lowLatency : lowLatency, (mask & 128) != 0 ? source.isAudioTrack() : audioTrack, (mask & 256) != 0 ? source.protocol : protocol, (mask & 512) != 0 ? source.downloadUri : downloadUri, (mask & 1024) != 0 ? source.audioOnly : audioOnly);
    }

    // Takes the current value for every argument whose bit is set in mask.
    public static StreamSource copyWithTrack$default(StreamSource source, Uri uri, Track track, Map<String, String> secureParameters, Map<String, ? extends Uri> trackMap, String uriFrom, List<ContentProtection> contentProtections, boolean lowLatency, StreamType protocol, Uri downloadUri, boolean audioOnly, int mask, Object unused) {
        // Example: mask 1021 (every bit except 2) copies everything but the track, giving the same
        // stream with a new Track.
        return source.copyWithTrack((mask & 1) != 0 ? source.uri : uri, (mask & 2) != 0 ? source.track : track, (mask & 4) != 0 ? source.secureParameters : secureParameters, (mask & 8) != 0 ? source.trackMap : trackMap, (mask & 16) != 0 ? source.uriFrom : uriFrom, (mask & 32) != 0 ? source.contentProtections : contentProtections, (mask & 64) != 0 ? source.lowLatency : lowLatency, (mask & 128) != 0 ? source.protocol : protocol, (mask & 256) != 0 ? source.downloadUri : downloadUri, (mask & 512) != 0 ? source.audioOnly : audioOnly);
    }

    /** copyWithTrack$default under the name the proxy engine (media/proxy/ProxyPlayer) calls; same slots and mask. */
    public static StreamSource copyWithDefaults$default(StreamSource source, Uri uri, Track track, Map<String, String> secureParameters, Map<String, ? extends Uri> trackMap, String uriFrom, List<ContentProtection> contentProtections, boolean lowLatency, StreamType protocol, Uri downloadUri, boolean audioOnly, int mask, Object unused) {
        return copyWithTrack$default(source, uri, track, secureParameters, trackMap, uriFrom, contentProtections, lowLatency, protocol, downloadUri, audioOnly, mask, unused);
    }

    @Nullable
    private final List<ContentProtection> contentProtections;

    @NotNull
    private final Uri downloadUri;

    @NotNull
    public final Uri getDownloadUri() {
        return this.downloadUri;
    }

    @NotNull
    private final StreamType protocol;

    @Nullable
    private final Map<String, String> secureParameters;

    @NotNull
    private final Track track;

    /**
     * Stored as the caller's map through an unchecked cast. No copy is made, so later changes to
     * that map show through.
     */
    @Nullable
    private final Map<String, Uri> trackMap;

    /**
     * Decides isPlayable for progressive-download streams.
     */
    @Nullable
    private final String uriFrom;
    private final boolean lowLatency;
    /**
     * A stored flag, independent of isAudioTrack(), which looks at the track's type, so the two
     * can disagree.
     */
    private final boolean audioOnly;

    @NotNull
    public final Uri getUri() {
        return this.uri;
    }

    @Nullable
    public final String getUriFrom() {
        return this.uriFrom;
    }

    @Nullable
    public final List<ContentProtection> getContentProtections() {
        return this.contentProtections;
    }

    @Nullable
    public final Map<String, String> getSecureParameters() {
        return this.secureParameters;
    }

    @NotNull
    public final Track getTrack() {
        return this.track;
    }

    @NotNull
    public final String getTrackId() {
        // Delegates to the track, so the id always matches the current Track.
        return this.track.getId();
    }

    @NotNull
    public final VideoQuality getVideoQuality() {
        // A VideoTrack is mapped through VideoTrackMapper. Any other track, or a null mapper
        // result, falls back to VideoQuality's default.
        VideoQuality videoQuality;
        Object object = this.track;
        VideoTrack videoTrack;
        if (!(object instanceof VideoTrack)) {
            videoTrack = null;
        } else {
            videoTrack = (VideoTrack)object;
        }
        if (videoTrack != null && (videoQuality = VideoTrackMapper.toVideoQuality(videoTrack)) != null) {
            return videoQuality;
        }
        videoQuality = VideoQuality.Companion.getDefault();
        return videoQuality;
    }

    @Nullable
    public final Map<String, Uri> getTrackMap() {
        return this.trackMap;
    }

    @NotNull
    public final StreamType getProtocol() {
        return this.protocol;
    }

    public final boolean isLowLatency() {
        return this.lowLatency;
    }

    public final boolean isAudioTrack() {
        return this.track instanceof AudioTrack;
    }

    public final boolean isAudioOnly() {
        return this.audioOnly;
    }

    public final boolean isHls() {
        return this.protocol == StreamType.HLS;
    }

    public final boolean isPlayable() {
        // Progressive download needs no uriFrom; any other protocol only has to be known.
        boolean playable = this.protocol == StreamType.PD ? this.uriFrom == null : this.protocol != StreamType.UNKNOWN;
        return playable;
    }

    public StreamSource(@NotNull Uri uri, @NotNull Track track, @Nullable Map<String, String> secureParameters, @Nullable Map<String, ? extends Uri> trackMap, @Nullable String uriFrom, @Nullable List<ContentProtection> contentProtections, boolean lowLatency, @NotNull StreamType protocol, @NotNull Uri downloadUri, boolean audioOnly) {
        // Every argument is stored as given, without null checks or copying.
        this.uri = uri;
        this.track = track;
        this.secureParameters = secureParameters;
        this.trackMap = (Map<String, Uri>) trackMap;
        this.uriFrom = uriFrom;
        this.contentProtections = contentProtections;
        this.lowLatency = lowLatency;
        this.protocol = protocol;
        this.downloadUri = downloadUri;
        this.audioOnly = audioOnly;
    }

    // Applies the default value of every argument whose bit is set in defaultConstructor.
    public StreamSource(Uri uri, Track track, Map<String, String> secureParameters, Map<String, ? extends Uri> trackMap, String uriFrom, List<ContentProtection> contentProtections, boolean lowLatency, StreamType protocol, Uri downloadUri, boolean audioOnly, int defaultConstructor, DefaultConstructorMarker marker) {
        // Bits 4 to 512 cover secureParameters through audioOnly; uri and track have no default. A
        // defaulted protocol comes from StreamType.fromUri(uri), and a defaulted downloadUri is
        // Uri.EMPTY. A defaulted audioOnly is true when contentProtections was itself defaulted
        // (bit 32), null or empty. So mask 544 (512 + 32) gives true, while mask 512 with a
        // non-empty list gives false. The bit-32 test comes first because a defaulted list
        // argument is ignored.
        this(uri, track, (defaultConstructor & 4) != 0 ? null : secureParameters, (defaultConstructor & 8) != 0 ? null : trackMap, (defaultConstructor & 16) != 0 ? null : uriFrom, (defaultConstructor & 32) != 0 ? null : contentProtections, (defaultConstructor & 64) != 0 ? false : lowLatency, (defaultConstructor & 128) != 0 ? StreamType.Companion.fromUri(uri) : protocol, (defaultConstructor & 256) != 0 ? Uri.EMPTY : downloadUri, (defaultConstructor & 512) != 0 ? (defaultConstructor & 32) != 0 || (contentProtections == null) || contentProtections.isEmpty() : audioOnly);
    }

    // Applies the default value of every argument whose bit is set in defaultConstructor.
    public StreamSource(Uri uri, VideoQuality videoQuality, Map<String, String> secureParameters, Map<String, ? extends Uri> trackMap, String uriFrom, List<ContentProtection> contentProtections, boolean lowLatency, boolean audioOnly, StreamType protocol, Uri downloadUri, boolean audioTrack, int defaultConstructor, DefaultConstructorMarker marker) {
        // This follows the same scheme, shifted for the extra boolean. Bit 128 defaults the
        // track-type flag to false, which gives a video track, and bits 256 and 512 default
        // protocol and downloadUri. Bit 1024 defaults the stored audioOnly flag by the same
        // contentProtections rule as above.
        this(uri, videoQuality, (defaultConstructor & 4) != 0 ? null : secureParameters, (defaultConstructor & 8) != 0 ? null : trackMap, (defaultConstructor & 16) != 0 ? null : uriFrom, (defaultConstructor & 32) != 0 ? null : contentProtections, (defaultConstructor & 64) != 0 ? false : lowLatency, (defaultConstructor & 128) != 0 ? false : audioOnly, (defaultConstructor & 256) != 0 ? StreamType.Companion.fromUri(uri) : protocol, (defaultConstructor & 512) != 0 ? Uri.EMPTY : downloadUri, (defaultConstructor & 1024) != 0 ? (defaultConstructor & 32) != 0 || (contentProtections == null) || contentProtections.isEmpty() : audioTrack);
    }
}
