/*
 * Stateless helpers over media, stream sets, streams and tracks: they query streams by kind, find
 * streams, sets and protections, and build ids and labels. Results that change a media or a set
 * are built as new objects through copy and toBuilder. Two shared static values, a video filter
 * and a comparator by height and then bitrate, feed reorderBy through reorderByDolbyVision, which
 * moves Dolby Vision video streams into one sorted block. For audio, audioStream and trackLabel
 * call buildTrackLabel, which calls channelLayoutName; video labels come from the height plus
 * dimensionSuffix. The $default methods read a bit mask to pick default arguments, then call the
 * full method.
 */
package app.util;

import android.media.MediaDrm;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import logging.Logger2;

import app.media.ContentProtection;
import app.media.Dimension;
import app.media.DimensionType;
import app.media.DrmSystem;
import app.media.HdrFormat;
import app.media.Media;
import app.media.MediaStreamSet;
import app.media.MediaText;
import app.media.StereoMode;
import app.media.StreamSource;
import app.media.StreamType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads2.AudioTrack;
import ads2.TextTrack;
import ads2.Track;
import ads2.TrackGroup;
import app.exoplayer.TrackTypes;
import ads2.VideoQuality;
import ads2.VideoTrack;
import ads2.VideoTrackMapper;

public final class TrackSelectionKt {
    /**
     * Shared VideoTrackFilter instance that reorderByDolbyVision passes to reorderBy to decide
     * which video streams of other MIME types survive next to the preferred ones.
     */
    @NotNull
    private static final Function2<Track, List<StreamSource>, Boolean> videoTrackFilter = VideoTrackFilter.INSTANCE;
    /**
     * Orders streams by video height, highest first, then by bitrate, highest first. Streams
     * without a video track count as height 0, so among them only bitrate decides. It is assigned
     * in the static block below.
     */
    @NotNull
    private static final Comparator<StreamSource> streamComparator;
    /**
     * Same text that reorderBy removes from the track labels of the streams it reorders.
     */
    @NotNull
    public static final String PLUS_SIGN = "+";

    static {
        // Higher video tracks first.
        Comparator videoComparator = new Comparator<StreamSource>() {
            // Reads the second stream's height first, so the taller stream sorts first. For
            // example, compare(a at 720, b at 1080) returns compareValues(1080, 720) > 0, which
            // puts b ahead of a. Tracks that are not video read as 0.
            public final int compare(StreamSource streamSource, StreamSource streamSource2) {
                Track track = streamSource2.getTrack();
                Track other;
                if (!(track instanceof VideoTrack)) {
                    other = null;
                } else {
                    other = track;
                }
                VideoTrack videoTrack = (VideoTrack)other;
                Integer height = videoTrack != null ? videoTrack.getHeight() : 0;
                Track otherTrack = streamSource.getTrack();
                if (!(otherTrack instanceof VideoTrack)) {
                    otherTrack = null;
                }
                videoTrack = (VideoTrack)otherTrack;
                return ComparisonsKt.compareValues(height, videoTrack != null ? Integer.valueOf(videoTrack.getHeight()) : 0);
            }
        };
        // Same height: higher bitrate first.
        streamComparator = new Comparator<StreamSource>() {
            // Bitrate decides only on a height tie, again with the arguments swapped for
            // descending order: two 1080 streams at 5,000,000 and 8,000,000 put the 8,000,000 one
            // first.
            public final int compare(StreamSource streamSource, StreamSource streamSource2) {
                int result = videoComparator.compare(streamSource, streamSource2);
                if (result != 0) {
                    return result;
                }
                return ComparisonsKt.compareValues(streamSource2.getTrack().getBitrate(), streamSource.getTrack().getBitrate());
            }
        };
    }

    /**
     * Picks the suffix written after a height: 's' for DIMENSION_360 and DIMENSION_180 and 'p' for
     * every other type. So 1080 becomes "1080p" in normal video and "1080s" in 360 video.
     */
    public static final char dimensionSuffix(@NotNull DimensionType dimensionType) {
        Intrinsics.checkNotNullParameter(dimensionType, "mediaDimensionType");
        return dimensionType != DimensionType.DIMENSION_360 && dimensionType != DimensionType.DIMENSION_180 ? 'p' : 's';
    }

    /**
     * Returns the stream's track as a VideoTrack, or null when it is any other kind of track.
     */
    @Nullable
    public static final VideoTrack videoTrack(@NotNull StreamSource stream) {
        Intrinsics.checkNotNullParameter(stream, "$this$videoTrack");

        Track track = stream.getTrack();
        if (!(track instanceof VideoTrack)) {
            track = null;
        }
        return (VideoTrack)track;
    }

    /**
     * Collects the video tracks of the set in stream order and skips audio, text and other kinds;
     * a set with none gives an empty list.
     */
    @NotNull
    public static final List<VideoTrack> videoTracks(@NotNull MediaStreamSet mediaStreamSet) {
        Intrinsics.checkNotNullParameter(mediaStreamSet, "$this$videoTracks");

        ArrayList<VideoTrack> destination = new ArrayList<>();
        for (StreamSource it : mediaStreamSet.getStreams()) {
            Track track = it.getTrack();
            VideoTrack videoTrack = (VideoTrack)(!(track instanceof VideoTrack) ? null : track);
            if (videoTrack != null) {
                destination.add(videoTrack);
            }
        }
        return destination;
    }

    /**
     * Reports whether the set has streams and every one is audio. An empty set gives false, unlike
     * isAudioOnly on a list, which gives true for an empty list.
     */
    public static final boolean isAudioOnlySet(@NotNull MediaStreamSet mediaStreamSet) {
        Intrinsics.checkNotNullParameter(mediaStreamSet, "$this$isAudioOnly");
        List<StreamSource> streamSet = mediaStreamSet.getStreams();
        // Turning an empty list into null sends it to the final false; the loop would otherwise
        // pass vacuously and return true.
        if (streamSet.isEmpty()) {
            streamSet = null;
        }
        if (streamSet != null) {
            for (StreamSource stream : streamSet) {
                if (!stream.isAudioTrack()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when no stream in the list is something other than audio, and that includes the
     * empty list.
     */
    public static final boolean isAudioOnly(@NotNull List<StreamSource> list) {
        Intrinsics.checkNotNullParameter(list, "$this$isAudioOnly");
        for (StreamSource stream : list) {
            if (!stream.isAudioTrack()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the list holds at least one video track and at least one audio track; text
     * and other tracks set neither flag.
     */
    public static final boolean isAvMixed(@NotNull List<StreamSource> list) {
        Intrinsics.checkNotNullParameter(list, "$this$isAvMixed");
        boolean hasVideo = false;
        boolean hasAudio = false;
        for (StreamSource stream : list) {
            if (stream.getTrack() instanceof VideoTrack) {
                hasVideo = true;
                continue;
            }
            if (stream.getTrack() instanceof AudioTrack) {
                hasAudio = true;
            }
        }
        return hasVideo && hasAudio;
    }

    /**
     * True when the media has no stream sets or every set is empty; the first set that has a
     * stream ends the scan with false. It gives the same answer as isNullOrNoStreams for non-null
     * media.
     */
    public static final boolean hasNoStreams(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "$this$isEmpty");
        if (!media.getMediaStreamSets().isEmpty()) {
            for (MediaStreamSet streamSet : media.getMediaStreamSets()) {
                if (!streamSet.getStreams().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The four systems listed are the ones isDrmSupported checks with the platform MediaDrm; any
     * other DrmSystem is not counted as framework DRM.
     */
    public static final boolean isFrameworkDrm(@NotNull DrmSystem drmSystem) {
        Intrinsics.checkNotNullParameter(drmSystem, "$this$isFrameworkDrm");
        return ArraysKt.contains(new DrmSystem[]{DrmSystem.WIDEVINE, DrmSystem.PLAYREADY, DrmSystem.COMMON, DrmSystem.CLEAR_KEY}, drmSystem);
    }

    /**
     * Same test as hasNoStreams, except that a null media also counts as having no streams and
     * returns true.
     */
    public static final boolean isNullOrNoStreams(@Nullable Media media) {
        if (media != null) {
            if (!media.getMediaStreamSets().isEmpty()) {
                for (MediaStreamSet streamSet : media.getMediaStreamSets()) {
                    if (!streamSet.getStreams().isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True when any stream in the media carries a content protection for the given system; the
     * search itself is findContentProtection with a local predicate.
     */
    public static final boolean isProtectedBy(@NotNull Media media, @NotNull DrmSystem drmSystem) {
        Intrinsics.checkNotNullParameter(media, "$this$isProtectedBy");
        Intrinsics.checkNotNullParameter(drmSystem, "system");

        // Local predicate that captures drmSystem; findContentProtection calls it through
        // Function1, so invoke casts the Object argument and forwards it to matches.
        final class ProtectedByPredicate extends Lambda implements Function1 {
            public final boolean matches(@NotNull ContentProtection contentProtection) {
                Intrinsics.checkNotNullParameter(contentProtection, "it");
                return contentProtection.getProtectionSystem() == drmSystem;
            }

            ProtectedByPredicate() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                return this.matches((ContentProtection)object);
            }
        }
        return findContentProtection(media, new ProtectedByPredicate()) != null;
    }

    /**
     * A protection without a system counts as unsupported; otherwise the answer comes from
     * isDrmSupported for that system.
     */
    public static final boolean isSupported(@NotNull ContentProtection contentProtection) {
        Intrinsics.checkNotNullParameter(contentProtection, "$this$isSupport");
        if (contentProtection.getProtectionSystem() == null) {
            return false;
        }
        return TrackSelectionKt.isDrmSupported(contentProtection.getProtectionSystem());
    }

    /**
     * Framework systems are supported only when MediaDrm reports their crypto scheme. Other
     * systems count as supported without any device check.
     */
    public static final boolean isDrmSupported(@NotNull DrmSystem drmSystem) {
        Intrinsics.checkNotNullParameter(drmSystem, "$this$isSupport");
        if (TrackSelectionKt.isFrameworkDrm(drmSystem)) {
            // UUID.fromString throws IllegalArgumentException if the system id is not UUID text,
            // so framework systems need an id in UUID form.
            return MediaDrm.isCryptoSchemeSupported(UUID.fromString(drmSystem.getSystemId()));
        }
        return true;
    }

    /**
     * Applies the transform to every stream of every set, keeping set order and stream order. It
     * returns new sets made with copy, so each set's other fields stay as they were.
     */
    @NotNull
    public static final List<MediaStreamSet> mapStreams(@NotNull List<MediaStreamSet> list, @NotNull Function1<? super StreamSource, StreamSource> function1) {
        Intrinsics.checkNotNullParameter(list, "$this$mapBy");
        Intrinsics.checkNotNullParameter(function1, "transform");

        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (MediaStreamSet streamSet : list) {
            List<StreamSource> streams = streamSet.getStreams();
            Collection mappedStreams = new ArrayList(CollectionsKt.collectionSizeOrDefault(streams, 10));
            for (StreamSource stream : streams) {
                mappedStreams.add(function1.invoke(stream));
            }
            destination.add(MediaStreamSet.copy$default(streamSet, (List)mappedStreams, null, 2, null));
        }
        return (List)destination;
    }

    /**
     * Builds a set identifier from the index, an underscore and the protocol's string form, so
     * index 3 gives "3_" followed by the protocol text.
     */
    @NotNull
    public static final String streamSetId(int mediaStreamSetIndex, @NotNull StreamType protocol) {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        return mediaStreamSetIndex + "_" + protocol;
    }

    /**
     * Wraps the streams in a new set whose id comes from streamSetId. The protocol is taken from
     * the first stream, or is UNKNOWN when the list is empty or that protocol is null; the other
     * streams' protocols are not read.
     */
    @NotNull
    public static final MediaStreamSet streamSet(int mediaStreamSetIdentifier, @NotNull List<StreamSource> list) {
        Intrinsics.checkNotNullParameter(list, "mediaStreams");
        StreamSource streamSource = (StreamSource)CollectionsKt.firstOrNull(list);
        StreamType protocol = streamSource != null ? streamSource.getProtocol() : null;
        if (protocol == null) {
            protocol = StreamType.UNKNOWN;
        }
        String identifier = TrackSelectionKt.streamSetId(mediaStreamSetIdentifier, protocol);
        return new MediaStreamSet(list, identifier);
    }

    /**
     * Builds text track metadata. When forTag resolves the language code, the language, country
     * and combined tag come from its locale. Otherwise only id, uri, label and the automatic flag
     * are set.
     */
    @NotNull
    public static final MediaText createMediaText(@Nullable String languageCode, @NotNull String id, @Nullable Uri uri, @Nullable String label, boolean automatic) {
        Intrinsics.checkNotNullParameter(id, "id");
        LanguageCodes languageCodes = LanguageCodes.Companion.forTag(languageCode, null);
        MediaText mediaText2;
        if (languageCodes != null) {
            String languageAndCountry = languageCodes.getDisplayName();
            String fullName = languageCodes.getVariantName();
            // A non-empty label overrides the language's display name.
            if (label != null && label.length() != 0) {
                languageAndCountry = label;
                // A label override also drops the variant name, so the name given to MediaText
                // comes from the caller alone and not partly from LanguageCodes.
                fullName = null;
            }
            mediaText2 = new MediaText(id, uri, languageCodes.getLocale().getLanguage(), languageCodes.getLocale().getCountry(), AppUtilsKt.toLanguageAndCountry(languageCodes.getLocale()), languageAndCountry, null, null, fullName, null, automatic, 704, null);
        } else {
            // When forTag finds nothing, the language code itself is not stored; only the raw
            // label names the text.
            mediaText2 = new MediaText(id, uri, null, null, null, label, null, null, null, null, automatic, 988, null);
        }
        return mediaText2;
    }

    /**
     * Default-argument bridge: mask bit 8 replaces label with null and bit 0x10 replaces automatic
     * with false, then createMediaText is called.
     */
    public static MediaText createMediaText$default(String languageCode, String id, Uri uri, String label, boolean automatic, int mask, Object handler) {
        return TrackSelectionKt.createMediaText(languageCode, id, uri, (mask & 8) != 0 ? null : label, (mask & 0x10) != 0 ? false : automatic);
    }

    /**
     * Turns the leading number of the string into a height label. For example, "720x480" gives
     * "720p" with DIMENSION_NORMAL and "720s" with DIMENSION_360. A string without a non-zero
     * leading number gives null.
     */
    @Nullable
    public static final String resolutionLabel(@NotNull String resolutionString, @NotNull DimensionType mediaDimensionType) {
        Intrinsics.checkNotNullParameter(resolutionString, "resolutionString");
        Intrinsics.checkNotNullParameter(mediaDimensionType, "mediaDimensionType");
        Integer parseResolution = TrackSelectionKt.parseResolution(resolutionString);
        if (parseResolution != null) {
            return String.valueOf(parseResolution) + TrackSelectionKt.dimensionSuffix(mediaDimensionType);
        }
        return null;
    }

    /**
     * Takes the height from the leading digits of id, then of name, and only when both fail uses
     * the smaller of width and height. For example, id "main" with name "1080p" gives 1080, and id
     * "a" with name "b" at 1920x1080 gives min(1920, 1080) = 1080.
     */
    public static final int resolveHeight(@NotNull String id, @NotNull String name, int width, int height) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Integer parseResolution = parseResolution(id);
        if (parseResolution == null) {
            parseResolution = TrackSelectionKt.parseResolution(name);
            if (parseResolution == null) {
                // Using the smaller side means portrait video, such as 1080x1920, is also reported
                // as 1080.
                return Math.min(width, height);
            }
        }
        return (int)parseResolution;
    }

    /** Reads the leading digits of the string; null when there are none or they are zero. */
    @Nullable
    public static final Integer parseResolution(@NotNull String resolutionString) {
        Integer integer2;
        Intrinsics.checkNotNullParameter(resolutionString, "resolutionString");
        int index = 0;
        int num = 0;
        int length = resolutionString.length();
        // The scan stops at the first non-digit, so "1080p" gives 1080 while "p1080" reads no
        // digits at all. Leading zeros add nothing, so "0720" runs 0, 7, 72, 720.
        while (index < length) {
            char character = resolutionString.charAt(index);
            if (!Character.isDigit(character)) {
                break;
            }
            // Character.getNumericValue gives the digit value for any character Character.isDigit
            // accepts, so digits from other scripts count as well.
            num = num * 10 + Character.getNumericValue(character);
            index += 1;
        }
        if (num != 0) {
            integer2 = Integer.valueOf(num);
        } else {
            integer2 = null;
        }
        return integer2;
    }

    /**
     * Marks the dimension protected when the protection list is non-null and non-empty. If the
     * dimension is already protected, or there is nothing to add, the same instance comes back
     * rather than a copy.
     */
    @NotNull
    public static final Dimension withContentProtection(@NotNull Dimension dimension, @Nullable List<ContentProtection> protections) {
        Intrinsics.checkNotNullParameter(dimension, "$this$protected");
        return !(protections == null || protections.isEmpty()) && !dimension.isProtected() ? Dimension.copy$default(dimension, null, null, null, 0.0f, 0.0f, 0.0f, true, null, null, 447, null) : dimension;
    }

    /**
     * Merges extra into a mutable copy of the dimension's extras, with extra's values replacing
     * those under equal keys. It returns a copy of the dimension carrying the merged map even when
     * extra is null or empty.
     */
    @NotNull
    public static final Dimension appendExtras(@NotNull Dimension dimension, @Nullable Map<String, ? extends Object> extra) {
        Intrinsics.checkNotNullParameter(dimension, "$this$append");
        Map extras = MapsKt.toMutableMap(dimension.getExtras());
        if (extra != null && !extra.isEmpty()) {
            extras.putAll(extra);
        }
        return Dimension.copy$default(dimension, null, null, null, 0.0f, 0.0f, 0.0f, false, null, extras, 255, null);
    }

    /**
     * Mask bit 1 drops extra, so appendExtras returns a copy with the extras unchanged.
     */
    public static Dimension appendExtras$default(Dimension dimension, Map extra, int mask, Object handler) {
        return TrackSelectionKt.appendExtras(dimension, (mask & 1) != 0 ? null : extra);
    }

    /**
     * Finds the DrmSystem whose getSystemId equals uuid.toString() exactly. UUID.toString() is
     * lowercase, so a system id written in uppercase does not match, and null means no system has
     * that id.
     */
    @Nullable
    public static final DrmSystem drmSchemeForUuid(@NotNull UUID uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        DrmSystem[] drmSystems = DrmSystem.values();
        int index = 0;
        int length = drmSystems.length;
        while (index < length) {
            DrmSystem it = drmSystems[index];
            if (Intrinsics.areEqual(it.getSystemId(), uuid.toString())) {
                return it;
            }
            index += 1;
        }
        return null;
    }

    /**
     * Appends a random version 4 UUID after the prefix and an underscore, e.g. "audio_" followed
     * by 36 characters, so ids from separate calls practically never collide.
     */
    @NotNull
    public static final String randomId(@NotNull String prefix) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        return prefix + "_" + UUID.randomUUID();
    }

    /**
     * Maps each track of the group to a VideoQuality through VideoTrackMapper, keeping track
     * order.
     */
    @NotNull
    public static final List<VideoQuality> asVideoQualities(@NotNull TrackGroup<VideoTrack> trackGroup) {
        Intrinsics.checkNotNullParameter(trackGroup, "$this$asVideoQualities");

        List<VideoTrack> tracks = trackGroup.getTracks();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(tracks, 10));
        for (VideoTrack item : tracks) {
            destination.add(VideoTrackMapper.map(item));
        }
        return (List)destination;
    }

    /**
     * Works only when the media's own dimension reports Dolby Vision; otherwise the same media
     * instance is returned untouched.
     */
    @NotNull
    public static final Media removeDolbyVisionStreams(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "$this$removeDolbyVisionStreams");
        if (media.getMediaDimension().getHdrFormat() != HdrFormat.DOLBY_VISION) {
            return media;
        }
        Collection streamSets = new ArrayList();
        for (MediaStreamSet streamSet : media.getMediaStreamSets()) {
            Collection streams = new ArrayList();
            for (StreamSource it : streamSet.getStreams()) {
                // Streams whose MIME type is not Dolby Vision, audio and text included, skip this
                // branch and are kept as they are.
                if (Intrinsics.areEqual(it.getTrack().getMimeType(), "video/dolby-vision")) {
                    // MimeTypes resolves a base MIME type from the track's codecs string, and that
                    // result decides below whether the Dolby Vision stream survives.
                    String baseMimeType = MimeTypes.INSTANCE.getBaseMimeType(it.getTrack().getCodecs());
                    // Dolby Vision streams stay only when their codecs name another base MIME type.
                    if (!(baseMimeType == null || baseMimeType.length() == 0) && !Intrinsics.areEqual(baseMimeType, "video/dolby-vision")) {
                        // A kept stream gets a copy of its track with the base MIME type in place
                        // of Dolby Vision; the rest of the track and the stream is carried over
                        // through toBuilder and copyWithTrack.
                        streams.add(StreamSource.copyWithTrack$default(it, null, it.getTrack().toBuilder().setMimeType(baseMimeType).build(), null, null, null, null, false, null, null, false, 1021, null));
                    }
                    continue;
                }
                streams.add(it);
            }
            MediaStreamSet newStreamSet = null;
            // A set left with no streams is dropped rather than kept empty, so the result can hold
            // fewer sets than the input.
            if (!streams.isEmpty()) {
                newStreamSet = MediaStreamSet.copy$default(streamSet, (List)streams, null, 2, null);
            }
            if (newStreamSet != null) {
                streamSets.add(newStreamSet);
            }
        }
        // The rebuilt media gets the filtered sets through its builder; this method sets nothing
        // else on it.
        return media.toBuilder().mediaStreamSets((List)streamSets).build();
    }

    /**
     * Builds an audio label: "AUTO" alone when isAuto is set, otherwise language, bitrate, channel
     * layout and extra text, in that order. For example, an unresolved tag "xx", bitrate 0, 2
     * channels and no extra give "xx Stereo".
     */
    @NotNull
    public static final String buildTrackLabel(boolean isAuto, @Nullable String languageTag, int bitrate, int channelCount, @Nullable String labelExtra) {
        String label;
        StringBuilder builder = new StringBuilder();
        if (isAuto) {
            // The auto branch ignores language, bitrate, channel count and extra entirely.
            builder.append("AUTO");
        } else {
            if (languageTag != null && languageTag.length() > 0) {
                StringBuilder languageBuilder = new StringBuilder();
                // Uses the display name when forTag resolves the tag, otherwise the raw tag, and
                // follows either with a space.
                LanguageCodes lang = LanguageCodes.Companion.forTag(languageTag, null);
                builder.append(languageBuilder.append(lang != null ? lang.getDisplayName() : languageTag).append(' ').toString());
            }
            if (bitrate > 0) {
                Locale locale = Locale.US;
                Object[] arr = new Object[1];
                // The figure shown is toSeconds(bitrate) divided by 1000 as a float, so a
                // toSeconds result of 2500 prints as "2.50 Mbps ". Locale.US keeps the decimal
                // separator a dot whatever the device locale.
                arr[0] = Float.valueOf((float) AppUtilsKt.toSeconds(bitrate) / 1000);
                String mbps = String.format(locale, "%.2f", Arrays.copyOf(arr, 1));
                Intrinsics.checkNotNullExpressionValue(mbps, "java.lang.String.format(locale, this, *args)");
                builder.append(mbps + " Mbps ");
            }
            // A channel count of zero or less adds nothing here, so the label can end with the
            // trailing space of the bitrate or language part.
            builder.append(TrackSelectionKt.channelLayoutName(channelCount));
            if (!(labelExtra == null || labelExtra.length() == 0)) {
                builder.append(labelExtra);
            }
        }
        label = builder.toString();
        Intrinsics.checkNotNullExpressionValue(label, "StringBuilder().apply(builderAction).toString()");
        return label;
    }

    /**
     * Mask bit 16 replaces labelExtra with null; the other arguments are always passed as given.
     */
    public static String buildTrackLabel$default(boolean isAuto, String languageTag, int bitrate, int channelCount, String labelExtra, int mask, Object obj) {
        return TrackSelectionKt.buildTrackLabel(isAuto, languageTag, bitrate, channelCount, (mask & 16) != 0 ? null : labelExtra);
    }

    /**
     * Counts 3, 4 and 5 and counts above 8 all fall through to plain "Surround", while zero or
     * negative counts add nothing to the label.
     */
    private static final String channelLayoutName(int channelCount) {
        if (channelCount <= 0) {
            return "";
        }
        if (channelCount == 1) {
            return "Mono";
        }
        if (channelCount == 2) {
            return "Stereo";
        }
        if (channelCount == 6 || channelCount == 7) {
            return "5.1 Surround";
        }
        if (channelCount == 8) {
            return "7.1 Surround";
        }
        return "Surround";
    }

    /**
     * Moves the streams of the given track type that use the preferred MIME type to their own ordered block;
     * streams of other MIME types are kept only when they are automatic or pass the filter.
     */
    @NotNull
    public static final MediaStreamSet reorderBy(@NotNull MediaStreamSet mediaStreamSet, int trackType, @NotNull String preferredMimeType, @NotNull Function2<? super Track, ? super List<StreamSource>, Boolean> filter, @NotNull Comparator<StreamSource> mappedStreamComparator) {
        Intrinsics.checkNotNullParameter(mediaStreamSet, "$this$reorderBy");
        Intrinsics.checkNotNullParameter(preferredMimeType, "preferredMimeType");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(mappedStreamComparator, "mappedStreamComparator");
        MediaStreamSet streamSet = mediaStreamSet;
        // An empty preferred MIME type, an empty set, or a set with no stream of that MIME type
        // under trackType returns the original set instance unchanged.
        if (!(preferredMimeType.length() == 0)) {
            if (!streamSet.getStreams().isEmpty()) {
                Collection otherTypeStreams = new ArrayList();
                for (StreamSource it : mediaStreamSet.getStreams()) {
                    // Streams of other track types are kept apart and later placed, untouched and
                    // in their original order, as one block.
                    if (!(TrackTypes.typeOf(it.getTrack()) == trackType)) {
                        otherTypeStreams.add(it);
                    }
                }
                Collection sameTypeStreams = new ArrayList();
                for (StreamSource it2 : mediaStreamSet.getStreams()) {
                    if (TrackTypes.typeOf(it2.getTrack()) == trackType) {
                        sameTypeStreams.add(it2);
                    }
                }
                // LinkedHashMap keeps the MIME groups in first-appearance order, which fixes the
                // order in which auto streams are met below; a null MIME type forms its own group
                // under the null key.
                Map streamsByMimeType = new LinkedHashMap();
                Iterator it = ((List)sameTypeStreams).iterator();
                while (it.hasNext()) {
                    Object element = it.next();
                    StreamSource it3 = (StreamSource)element;
                    Track track = it3.getTrack();
                    String mimeType = track.getMimeType();
                    Object group = streamsByMimeType.get(mimeType);
                    if (group == null) {
                        group = new ArrayList();
                        streamsByMimeType.put(mimeType, group);
                    }
                    ((List)group).add(element);
                }
                // The preferred group is the reference list that the filter compares each track of
                // another MIME type against.
                List<StreamSource> filteredStreams = (List<StreamSource>)streamsByMimeType.get(preferredMimeType);
                if (filteredStreams != null) {
                    if (filteredStreams.isEmpty()) {
                        filteredStreams = null;
                    }
                    if (filteredStreams != null) {
                        Collection actualStreamSet = new ArrayList();
                        // Sorted by the given comparator. As a TreeSet, it keeps only the first of
                        // any streams the comparator ranks equal, which for streamComparator means
                        // the same height and the same bitrate.
                        Collection orderedStreams = SetsKt.sortedSetOf(mappedStreamComparator, new StreamSource[0]);
                        List autoStreams = new ArrayList();
                        for (Object entryObject : streamsByMimeType.entrySet()) {
                            Map.Entry entry = (Map.Entry)entryObject;
                            String key = (String)entry.getKey();
                            List list = (List)entry.getValue();
                            // The preferred group is skipped here because it joins the sorted
                            // block afterwards.
                            if (list.isEmpty() || Intrinsics.areEqual(key, preferredMimeType)) {
                                continue;
                            }
                            Iterator it4 = list.iterator();
                            while (it4.hasNext()) {
                                StreamSource stream = (StreamSource)it4.next();
                                // Auto streams bypass the filter and are inserted at index 0, so
                                // they end up in reverse of the order in which they were met.
                                if (stream.getTrack().isAuto()) {
                                    autoStreams.add(0, stream);
                                } else {
                                    // The filter sees the candidate's track and the whole
                                    // preferred group; a false answer drops the stream from the
                                    // result.
                                    Boolean accepted = (Boolean)((Function2)filter).invoke(stream.getTrack(), filteredStreams);
                                    if (!accepted.booleanValue()) {
                                        continue;
                                    }
                                    // Accepted streams get a copy of their track with every "+"
                                    // removed from the label, e.g. "1080p+" becomes "1080p".
                                    Track track2 = stream.getTrack().toBuilder().setLabel(StringsKt.replace(stream.getTrack().getLabel(), "+", "", false)).build();
                                    orderedStreams.add(StreamSource.copyWithTrack$default(stream, null, track2, null, null, null, null, false, null, null, false, 1021, null));
                                }
                            }
                        }
                        // With trackType 0, the preferred streams also lose their "+" and the
                        // result is the auto streams, then the sorted block, then the other-type
                        // streams. For any other trackType, the preferred streams keep their
                        // labels and the order becomes other-type streams, auto streams, sorted
                        // block.
                        if (trackType == 0) {
                            Collection strippedStreams = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredStreams, 10));
                            for (StreamSource it5 : filteredStreams) {
                                strippedStreams.add(StreamSource.copyWithTrack$default(it5, null, it5.getTrack().toBuilder().setLabel(StringsKt.replace(it5.getTrack().getLabel(), "+", "", false)).build(), null, null, null, null, false, null, null, false, 1021, null));
                            }
                            // Preferred streams, auto ones included, go into the sorted block and
                            // not into the auto block.
                            CollectionsKt.addAll(orderedStreams, (Iterable)strippedStreams);
                            CollectionsKt.addAll(actualStreamSet, (Iterable)autoStreams);
                            CollectionsKt.addAll(actualStreamSet, (Iterable)orderedStreams);
                            CollectionsKt.addAll(actualStreamSet, (Iterable)otherTypeStreams);
                        } else {
                            CollectionsKt.addAll(orderedStreams, (Iterable)filteredStreams);
                            CollectionsKt.addAll(actualStreamSet, (Iterable)otherTypeStreams);
                            CollectionsKt.addAll(actualStreamSet, (Iterable)autoStreams);
                            CollectionsKt.addAll(actualStreamSet, (Iterable)orderedStreams);
                        }
                        // Example with trackType 0: A has the preferred MIME type at height 2160,
                        // B is auto with another MIME type, C has that other MIME type at 1080 and
                        // passes the filter, and D has another track type. The result is [B, A, C,
                        // D], with A and C relabelled without "+".
                        streamSet = MediaStreamSet.copy$default(mediaStreamSet, (List)actualStreamSet, null, 2, null);
                    }
                }
            }
        }
        return streamSet;
    }

    /**
     * Runs reorderBy on each set with trackType 0, the Dolby Vision MIME type, the shared video
     * filter and the height-then-bitrate comparator. Sets without Dolby Vision streams come back
     * unchanged, and set order is kept.
     */
    @NotNull
    public static final Media reorderByDolbyVision(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "$this$reorderByDolbyVision");
        List<MediaStreamSet> streamSets = media.getMediaStreamSets();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(streamSets, 10));
        for (MediaStreamSet item : streamSets) {
            destination.add(TrackSelectionKt.reorderBy(item, 0, "video/dolby-vision", videoTrackFilter, streamComparator));
        }
        return media.toBuilder().mediaStreamSets((List)destination).build();
    }

    /**
     * Creates one audio stream for a URL with a generated "audio_" id. The label is computed from
     * the new track by trackLabel, which for audio goes through buildTrackLabel.
     */
    @NotNull
    public static final StreamSource audioStream(@NotNull String url, int bitrate, boolean isAuto, @Nullable List<ContentProtection> contentProtections) {
        Intrinsics.checkNotNullParameter(url, "url");
        AudioTrack audioTrack2 = new AudioTrack(TrackSelectionKt.randomId("audio"), bitrate, null, null, 0, 0, bitrate <= 0, null, null, 0, null, 1980, null);
        // Mask 6 sets both default bits of trackLabel$default, so the label uses DIMENSION_NORMAL
        // and an empty extra. The isAuto argument goes to the StreamSource, not to the track.
        return new StreamSource(AppUtilsKt.stringToUri(url), audioTrack2.toBuilder().setLabel(TrackSelectionKt.trackLabel$default(audioTrack2, null, null, 6, null)).build(), null, null, null, contentProtections, isAuto, null, null, false, 924, null);
    }

    /**
     * Defaults by mask bit: 2 gives bitrate -1, 4 gives isAuto false and 8 gives no content
     * protections.
     */
    public static StreamSource audioStream$default(String url, int bitrate, boolean isAuto, List contentProtections, int mask, Object obj) {
        return TrackSelectionKt.audioStream(url, (mask & 2) != 0 ? -1 : bitrate, (mask & 4) != 0 ? false : isAuto, (mask & 8) != 0 ? null : contentProtections);
    }

    /**
     * Wraps one stream in one set, inside a one-element list, with the id "0_" plus the stream's
     * protocol as built by streamSetId.
     */
    @NotNull
    public static final List<MediaStreamSet> splitByTypeSingle(@NotNull StreamSource mediaStream) {
        Intrinsics.checkNotNullParameter(mediaStream, "mediaStream");
        return CollectionsKt.listOf(new MediaStreamSet(CollectionsKt.listOf(mediaStream), TrackSelectionKt.streamSetId(0, mediaStream.getProtocol())));
    }

    /**
     * Splits every set into at most one video group and one audio group, each keeping the set's
     * identifier and flags; text and other tracks are left out. A set with no video adds no video
     * group, so group positions need not match input set positions.
     */
    @NotNull
    public static final Pair<List<TrackGroup<VideoTrack>>, List<TrackGroup<AudioTrack>>> splitByType(@NotNull List<MediaStreamSet> streamSets) {
        Intrinsics.checkNotNullParameter(streamSets, "streamSets");
        // An empty input returns two empty lists straight away, the same contents the loop would
        // produce.
        if (streamSets.isEmpty()) {
            return TuplesKt.to(CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        List<TrackGroup<VideoTrack>> videoGroups = new ArrayList<>();
        List<TrackGroup<AudioTrack>> audioGroups = new ArrayList<>();
        for (MediaStreamSet streamSet : streamSets) {
            List<AudioTrack> audioGroup = new ArrayList<>();
            List<VideoTrack> videoGroup = new ArrayList<>();
            for (StreamSource source : streamSet.getStreams()) {
                Track track = source.getTrack();
                if (track instanceof VideoTrack) {
                    videoGroup.add((VideoTrack)source.getTrack());
                    continue;
                }
                if (track instanceof AudioTrack) {
                    audioGroup.add((AudioTrack)source.getTrack());
                }
            }
            List<VideoTrack> videoStreams;
            if (videoGroup.isEmpty()) {
                videoStreams = null;
            } else {
                videoStreams = videoGroup;
            }
            if (videoStreams != null) {
                // Both groups built from one set take its identifier, so a video group and an
                // audio group can carry the same id.
                videoGroups.add(new TrackGroup<>(streamSet.getIdentifier(), videoStreams, streamSet.hasBothStreamKinds(), streamSet.getFirstFlag(), streamSet.getStreamInfo()));
            }
            List<AudioTrack> audioStreams;
            if (audioGroup.isEmpty()) {
                audioStreams = null;
            } else {
                audioStreams = audioGroup;
            }
            if (audioStreams != null) {
                audioGroups.add(new TrackGroup<>(streamSet.getIdentifier(), audioStreams, streamSet.hasBothStreamKinds(), streamSet.getFirstFlag(), streamSet.getStreamInfo()));
            }
        }
        return TuplesKt.to(videoGroups, audioGroups);
    }

    /**
     * Builds a video stream for a URL with a generated "video_" id and the given height; unlike
     * audioStream, it sets no label on the track.
     */
    @NotNull
    public static final StreamSource videoStream(@NotNull String url, int height, boolean isAuto, @Nullable List<ContentProtection> contentProtections) {
        Intrinsics.checkNotNullParameter(url, "url");
        VideoTrack videoTrack = new VideoTrack(TrackSelectionKt.randomId("video"), 0, 0, 0, 0.0f, height, 0, false, null, null, null, null, null, 8158, null);
        return new StreamSource(AppUtilsKt.stringToUri(url), videoTrack, null, null, null, contentProtections, isAuto, null, null, false, 924, null);
    }

    /**
     * Defaults by mask bit: 2 gives height 0, 4 gives isAuto false and 8 gives no content
     * protections.
     */
    public static StreamSource videoStream$default(String url, int height, boolean isAuto, List contentProtections, int mask, Object obj) {
        return TrackSelectionKt.videoStream(url, (mask & 2) != 0 ? 0 : height, (mask & 4) != 0 ? false : isAuto, (mask & 8) != 0 ? null : contentProtections);
    }

    /**
     * Only the top-bottom and left-right stereo modes count; any other mode, null included, gives
     * false.
     */
    public static final boolean isStereo(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "mediaDimension");
        return dimension.getStereoMode() == StereoMode.STEREO_TOP_BOTTOM || dimension.getStereoMode() == StereoMode.STEREO_LEFT_RIGHT;
    }

    /**
     * Derives a stream's dimension from the media's. Audio streams get the default dimension;
     * other streams get the protected flag when they carry protections, and video tracks with an
     * HDR format replace the dimension's HDR format.
     */
    @NotNull
    public static final Dimension dimensionOf(@NotNull StreamSource streamSource, @NotNull Dimension mediaDimension) {
        Intrinsics.checkNotNullParameter(streamSource, "$this$dimensionOf");
        Intrinsics.checkNotNullParameter(mediaDimension, "mediaDimension");
        if (streamSource.isAudioTrack()) {
            return Dimension.Companion.getDefault();
        }
        Dimension dimension = TrackSelectionKt.withContentProtection(mediaDimension, streamSource.getContentProtections());
        Track track = streamSource.getTrack();
        VideoTrack videoTrack = (VideoTrack)(!(track instanceof VideoTrack) ? null : track);
        if (videoTrack != null) {
            HdrFormat it = videoTrack.getHdrFormat();
            // Only formats whose isHdr is true are copied in; a null or non-HDR format leaves the
            // media's HDR format in place.
            if (it != null && it.isHdr()) {
                Track track3 = streamSource.getTrack();
                VideoTrack videoTrack3 = (VideoTrack)(!(track3 instanceof VideoTrack) ? null : track3);
                HdrFormat hdrFormat = videoTrack3 != null ? videoTrack3.getHdrFormat() : null;
                Intrinsics.checkNotNull(hdrFormat);
                return Dimension.copy$default(dimension, null, null, null, 0.0f, 0.0f, 0.0f, false, hdrFormat, null, 383, null);
            }
        }
        return dimension;
    }

    /** Drops stream sets that have no audio or video stream with a usable URI. */
    @NotNull
    public static final Media discardAbnormalStreams(@NotNull Media media, @NotNull String tag) {
        Intrinsics.checkNotNullParameter(media, "$this$discardAbnormalStreams");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Collection destination = new ArrayList();
        for (MediaStreamSet streamSet : media.getMediaStreamSets()) {
            boolean hasPlayableStream = false;
            // Streams are checked until one is audio or video and has a URI whose text is neither
            // blank nor "null"; streams of other track kinds never make a set playable.
            for (StreamSource it : streamSet.getStreams()) {
                Track track = it.getTrack();
                VideoTrack videoTrack = (VideoTrack)(!(track instanceof VideoTrack) ? null : track);
                if (videoTrack == null) {
                    Track track3 = it.getTrack();
                    if (!(track3 instanceof AudioTrack)) {
                        track3 = null;
                    }
                    if (((AudioTrack)track3) == null) {
                        continue;
                    }
                }
                String uri = it.getUri().toString();
                if (!Intrinsics.areEqual(uri, "null") && !StringsKt.isBlank(uri)) {
                    hasPlayableStream = true;
                    break;
                }
            }
            // A dropped set is logged only when debug logging is on: its id at debug level, then
            // each stream's track id, URI and track at verbose level. Kept sets pass whole,
            // including any unusable streams they hold.
            if (!hasPlayableStream) {
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(tag, "Discard MediaStreamSet(" + streamSet.getIdentifier() + ")!", null, 4, null);
                    for (StreamSource it2 : streamSet.getStreams()) {
                        Logger2.verbose(tag, " - " + it2.getTrackId() + " | uri=`" + it2.getUri() + "`, track=" + it2.getTrack(), null, 4, null);
                    }
                }
                streamSet = null;
            }
            if (streamSet != null) {
                destination.add(streamSet);
            }
        }
        return media.toBuilder().mediaStreamSets((List)destination).build();
    }

    /**
     * Mask bit 1 replaces the tag with "Media".
     */
    public static Media discardAbnormalStreams$default(Media paramMedia, String paramString, int paramInt, Object paramObject) {
        String str = paramString;
        if ((paramInt & 0x1) != 0) {
            str = "Media";
        }
        return TrackSelectionKt.discardAbnormalStreams(paramMedia, str);
    }

    /**
     * Builds a label by track kind. Video gives height, suffix and extra, e.g. 1080 with
     * DIMENSION_NORMAL and "" gives "1080p". Audio is labelled by buildTrackLabel from its auto
     * flag, language, bitrate and channels, ignoring dimensionType and extra. Any other track
     * keeps its own label.
     */
    @NotNull
    public static final String trackLabel(@NotNull Track track, @NotNull DimensionType dimensionType, @NotNull String extra) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(dimensionType, "dimensionType");
        Intrinsics.checkNotNullParameter(extra, "extra");
        if (track instanceof VideoTrack) {
            StringBuilder builder = new StringBuilder();
            return builder.append("" + ((VideoTrack)track).getHeight()).append(TrackSelectionKt.dimensionSuffix(dimensionType)).append(extra).toString();
        }
        if (track instanceof AudioTrack) {
            return TrackSelectionKt.buildTrackLabel(track.isAuto(), ((AudioTrack)track).getLanguage(), track.getBitrate(), ((AudioTrack)track).getChannelCount(), null);
        }
        return track.getLabel();
    }

    /**
     * Mask bit 2 selects DIMENSION_NORMAL and bit 4 an empty extra, so the mask 6 that audioStream
     * passes fills in both.
     */
    public static String trackLabel$default(Track track, DimensionType dimensionType, String extra, int mask, Object obj) {
        if ((mask & 2) != 0) {
            dimensionType = DimensionType.DIMENSION_NORMAL;
        }
        if ((mask & 4) != 0) {
            extra = "";
        }
        return TrackSelectionKt.trackLabel(track, dimensionType, extra);
    }

    /**
     * Scans sets, then streams, then each stream's protections in list order, and returns the
     * first protection the predicate accepts. Streams with a null protection list are skipped, and
     * null means nothing matched.
     */
    @Nullable
    public static final ContentProtection findContentProtection(@NotNull Media media, @NotNull Function1<? super ContentProtection, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(media, "$this$findContentProtection");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterator iterator = media.getMediaStreamSets().iterator();
        while (iterator.hasNext()) {
            Iterator iterator1 = ((MediaStreamSet)iterator.next()).getStreams().iterator();
            while (iterator1.hasNext()) {
                StreamSource it = (StreamSource)iterator1.next();
                List contentProtections = it.getContentProtections();
                if (contentProtections != null) {
                    Iterator it2 = contentProtections.iterator();
                    ContentProtection match = null;
                    while (it2.hasNext()) {
                        ContentProtection it3 = (ContentProtection)it2.next();
                        if (predicate.invoke(it3).booleanValue()) {
                            match = it3;
                            break;
                        }
                    }
                    if (match != null) {
                        return match;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks all streams of all sets as one lazy sequence, using StreamSetStreams to flatten each
     * set, and returns the first match or null.
     */
    @Nullable
    public static final StreamSource findStream(@NotNull List<MediaStreamSet> streamSets, @NotNull Function1<? super StreamSource, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(streamSets, "$this$findStream");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterator iterator = SequencesKt.flatMapIterable(CollectionsKt.asSequence(streamSets), StreamSetStreams.INSTANCE).iterator();
        while (iterator.hasNext()) {
            StreamSource it = (StreamSource)iterator.next();
            if (predicate.invoke(it).booleanValue()) {
                return it;
            }
        }
        return null;
    }

    /**
     * Finds the first stream whose track id equals mediaStreamId, together with the index of the
     * set holding it; a local predicate does the comparison.
     */
    @Nullable
    public static final Pair<StreamSource, Integer> findStreamAndGroupIndexById(@NotNull List<MediaStreamSet> streamSets, @NotNull String mediaStreamId) {
        Intrinsics.checkNotNullParameter(streamSets, "$this$findStreamAndGroupIndex");
        Intrinsics.checkNotNullParameter(mediaStreamId, "mediaStreamId");

        final class StreamIdPredicate extends Lambda implements Function1 {
            public final boolean matches(@NotNull StreamSource streamSource) {
                Intrinsics.checkNotNullParameter(streamSource, "it");
                return Intrinsics.areEqual(streamSource.getTrackId(), mediaStreamId);
            }

            StreamIdPredicate() {
                super(1);
            }

            @Override
            public Object invoke(Object streamSource) {
                return this.matches((StreamSource)streamSource);
            }
        }
        return findStreamAndGroupIndex(streamSets, new StreamIdPredicate());
    }

    /**
     * Returns the first matching stream paired with its set's position in the list, e.g. a match
     * in the third set gives index 2. Within a set only the first match counts, and null means
     * nothing matched.
     */
    @Nullable
    public static final Pair<StreamSource, Integer> findStreamAndGroupIndex(@NotNull List<MediaStreamSet> streamSets, @NotNull Function1<? super StreamSource, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(streamSets, "$this$findStreamAndGroupIndex");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        Iterator iterator = streamSets.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            MediaStreamSet set = (MediaStreamSet)iterator.next();
            int index2 = index + 1;
            // The index is an int; if it wraps below zero after more sets than an int can count,
            // throwIndexOverflow throws rather than a negative index being returned.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            StreamSource streamSource = null;
            for (StreamSource stream : set.getStreams()) {
                if (predicate.invoke(stream).booleanValue()) {
                    streamSource = stream;
                    break;
                }
            }
            if (streamSource != null) {
                return TuplesKt.to(streamSource, index);
            }
            index = index2;
        }
        return null;
    }

    /**
     * Returns the set containing the stream with this track id, using the index from
     * findStreamAndGroupIndexById; null when no stream has that id.
     */
    @Nullable
    public static final MediaStreamSet findStreamSetById(@NotNull List<MediaStreamSet> streamSets, @NotNull String mediaStreamId) {
        Intrinsics.checkNotNullParameter(streamSets, "$this$findStreamSet");
        Intrinsics.checkNotNullParameter(mediaStreamId, "mediaStreamId");
        Pair it = TrackSelectionKt.findStreamAndGroupIndexById(streamSets, mediaStreamId);
        return it != null ? streamSets.get(((Number)it.getSecond()).intValue()) : null;
    }

    /**
     * Returns the first stream whose track is marked auto, or null for an empty list or a list
     * without one.
     */
    @Nullable
    public static final StreamSource adaptiveStream(@NotNull List<StreamSource> streams) {
        Intrinsics.checkNotNullParameter(streams, "$this$adaptiveStream");
        int size = streams.size();
        StreamSource autoStream = null;
        if (size > 0) {
            for (StreamSource stream : streams) {
                if (stream.getTrack().isAuto()) {
                    autoStream = stream;
                    break;
                }
            }
            return autoStream;
        }
        return autoStream;
    }

    /**
     * Collects the audio tracks of the set in stream order; tracks of other kinds are skipped.
     */
    @NotNull
    public static final List<AudioTrack> audioTracks(@NotNull MediaStreamSet mediaStreamSet) {
        Intrinsics.checkNotNullParameter(mediaStreamSet, "$this$audioTacks");

        ArrayList<AudioTrack> destination = new ArrayList<>();
        for (StreamSource it : mediaStreamSet.getStreams()) {
            Track track = it.getTrack();
            AudioTrack audioTrack = (AudioTrack)(!(track instanceof AudioTrack) ? null : track);
            if (audioTrack != null) {
                destination.add(audioTrack);
            }
        }
        return destination;
    }

    /**
     * Returns the stream's track as an AudioTrack, or null for any other kind of track.
     */
    @Nullable
    public static final AudioTrack audioTrack(@NotNull StreamSource stream) {
        Intrinsics.checkNotNullParameter(stream, "$this$audioTrack");

        Track track = stream.getTrack();
        if (!(track instanceof AudioTrack)) {
            track = null;
        }
        return (AudioTrack)track;
    }

    /**
     * Returns the stream's track as a TextTrack, or null for any other kind of track.
     */
    @Nullable
    public static final TextTrack downloadTrack(@NotNull StreamSource stream) {
        Intrinsics.checkNotNullParameter(stream, "$this$downloadTrack");

        Track track = stream.getTrack();
        if (!(track instanceof TextTrack)) {
            track = null;
        }
        return (TextTrack)track;
    }

    /**
     * Reads the media extra stored under "extra_dva_meta_key"; a missing entry, or a value that is
     * not a String, gives null.
     */
    @Nullable
    public static final String lorbeTorValue(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "$this$lorbeTor");

        Object object = media.getExtras().get("extra_dva_meta_key");
        return (String)(!(object instanceof String) ? null : object);
    }

    /**
     * Gives the metadata's media id only for content that is neither an ad nor live; both of those
     * give null.
     */
    @Nullable
    public static final String mediaId(@NotNull Media media) {
        Intrinsics.checkNotNullParameter(media, "$this$mediaId");
        return !media.isAd() && !media.isLive() ? media.getMediaMeta().getMediaId() : null;
    }

    /**
     * Exposes the shared height-then-bitrate comparator that reorderByDolbyVision hands to
     * reorderBy.
     */
    @NotNull
    public static final Comparator<StreamSource> getStreamComparator() {
        return streamComparator;
    }

    /**
     * Builds the id of an auto track: (2, true) gives "audio_2_auto" and (null, false) gives
     * "video_auto".
     */
    @NotNull
    public static final String autoTrackId(@Nullable Integer mediaIndex, boolean audioTrack) {
        return (audioTrack ? "audio" : "video") + (mediaIndex != null ? "_" + mediaIndex : "") + "_auto";
    }

    /**
     * Mask bit 1 drops the media index and bit 2 selects video.
     */
    public static String autoTrackId$default(Integer mediaIndex, boolean audioTrack, int mask, Object obj) {
        if ((mask & 1) != 0) {
            mediaIndex = null;
        }
        if ((mask & 2) != 0) {
            audioTrack = false;
        }
        return TrackSelectionKt.autoTrackId(mediaIndex, audioTrack);
    }

    /**
     * Builds an audio track id from the set index, bitrate and stream index, e.g. (1, 128000, 3)
     * gives "audio_1_128000_3". A null set index drops its part, giving "audio_128000_3".
     */
    @NotNull
    public static final String audioTrackId(@Nullable Integer mediaStreamSetIndex, int bitrate, int mediaStreamIndex) {
        return "audio" + (mediaStreamSetIndex != null ? "_" + mediaStreamSetIndex : "") + '_' + bitrate + '_' + mediaStreamIndex;
    }

    /**
     * Same pattern as audioTrackId with a "video" prefix, e.g. (null, 5000000, 0) gives
     * "video_5000000_0".
     */
    @NotNull
    public static final String videoTrackId(@Nullable Integer mediaStreamSetIndex, int bitrate, int mediaStreamIndex) {
        return "video" + (mediaStreamSetIndex != null ? "_" + mediaStreamSetIndex : "") + '_' + bitrate + '_' + mediaStreamIndex;
    }

    /**
     * Exposes the shared VideoTrackFilter instance that reorderByDolbyVision passes to reorderBy.
     */
    @NotNull
    public static final Function2<Track, List<StreamSource>, Boolean> getVideoTrackFilter() {
        return videoTrackFilter;
    }
}
