/*
 * Describes one playable item and its derived views, and builds changed copies through the nested
 * MediaBuilder. A Media stores stream sets, where index 0 holds the main streams and index 1 the
 * alternative streams, plus concatenated child items, metadata, an API configuration, features and
 * extras. Its queries only read these values: playability, per-item start offsets, the best video
 * resolution and provider-based flags. To change an item, call toBuilder(), adjust the builder,
 * then call build(). build() folds the older flat stream lists and any queued tracking entries
 * into the new instance. The deprecated flat-list constructor and copy() both pass through
 * streamSetsOf, which turns a main list and an optional alternative list into sets 0 and 1.
 */
package app.media;

import com.google.android.exoplayer2.C;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.Deprecated;
import kotlin.Pair;
import kotlin.ReplaceWith;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import audio.mixing.AudioNormalizeParams;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ads2.Track;
import ads2.VideoTrack;
import app.util.TrackSelectionKt;

public final class Media  {
    private final boolean isAd;
    /**
     * Chooses which check isCustomPlayback applies: the time-machine flag for live items, the
     * provider name otherwise.
     */
    private final boolean isLive;
    /**
     * Its projection type alone decides isProjectedVideo.
     */
    @NotNull
    private final Dimension mediaDimension;
    /**
     * When this Media is a child of another, the parent's getStartTimes adds this value to its
     * running offset. The defaulting constructors set it to C.TIME_UNSET when it is omitted.
     */
    private final long durationInMsec;
    /**
     * Defaults to PlayerFeature.getFeatureSet() when a defaulting constructor omits it.
     */
    @NotNull
    private final Set<PlayerFeature> features;
    /**
     * Its trackings are the base list that MediaBuilder.build() may extend or replace with queued
     * tracking entries.
     */
    @NotNull
    private final ApiConfig mediaApi;
    @NotNull
    private final Map<String, Object> extras;
    /**
     * Both isVingo and isCustomPlayback compare its provider name with "VINGO"; getMetaSource
     * returns that same name.
     */
    @NotNull
    private final MediaMeta mediaMeta;
    @NotNull
    private final MediaResource mediaResource;
    /**
     * Index 0 holds the main streams and index 1 the alternative streams. Any further sets are
     * reached only through getMediaStreamSets. The list is stored as given, with no copy, so a
     * caller that keeps and changes it also changes this Media.
     */
    @NotNull
    private final List<MediaStreamSet> mediaStreamSets;
    /**
     * Null means this item is not a concatenation; getStartTimes then returns an empty list
     * instead of offsets.
     */
    @Nullable
    private final List<Media> concatenatedMedia;
    @Nullable
    private final MultiTrackSet multiTrackSet;
    @Nullable
    private final List<MediaText> mediaTexts;
    @Nullable
    private final MediaAdRequest mediaAdRequest;
    @Nullable
    private final Clip clip;
    @Nullable
    private final AudioNormalizeParams audioNormalizeParams;
    @Nullable
    private final ManifestResource manifestResource;
    /**
     * Defaults to 0 in every defaulting constructor, unlike durationInMsec, which defaults to
     * C.TIME_UNSET.
     */
    private final long initialPositionMs;

    /**
     * Each set bit in i10 makes its argument fall back to the default shown, and a clear bit keeps
     * the argument. For example, i10 = 16 | 32 forces isAd to false and durationInMsec to
     * C.TIME_UNSET and passes every other argument through.
     */
    public /* synthetic */ Media(List list, List list2, MultiTrackSet multiTrackSet, List list3, boolean z, long j10, boolean z6, MediaAdRequest mediaAdRequest, ApiConfig mediaApi, MediaMeta mediaMeta, MediaResource mediaResource, Dimension mediaDimension, AudioNormalizeParams audioNormalizeParams, Clip clip, long j8, Set set, Map map, ManifestResource manifestResource, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        // Default mask for the stream-set constructor. Bit 2 is concatenatedMedia and bit 131072
        // is manifestResource. Bit 1 is never tested because the stream-set list has no default.
        this(list, (i10 & 2) != 0 ? null : list2, (i10 & 4) != 0 ? null : multiTrackSet, (i10 & 8) != 0 ? null : list3, (i10 & 16) != 0 ? false : z, (i10 & 32) != 0 ? C.TIME_UNSET : j10, (i10 & 64) != 0 ? false : z6, (i10 & 128) != 0 ? null : mediaAdRequest, (i10 & 256) != 0 ? new ApiConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null) : mediaApi, (i10 & 512) != 0 ? new MediaMeta(null, null, null, null, null, 0, null, null, 0L, 0, null, null, false, null, null, false, false, false, 0L, null, null, null, 0L, null, 16777215, null) : mediaMeta, (i10 & 1024) != 0 ? new MediaResource(null, null, null, null, null, null, 63, null) : mediaResource, (i10 & 2048) != 0 ? new Dimension(null, null, null, 0.0f, 0.0f, 0.0f, false, null, null, 511, null) : mediaDimension, (i10 & 4096) != 0 ? null : audioNormalizeParams, (i10 & 8192) != 0 ? null : clip, (i10 & 16384) != 0 ? 0L : j8, (i10 & 32768) != 0 ? PlayerFeature.getFeatureSet() : set, (i10 & 65536) != 0 ? MapsKt.emptyMap() : map, (i10 & 131072) != 0 ? null : manifestResource);
    }

    /**
     * Fills in unspecified copy() arguments from the source media. A set bit in i10 takes that
     * media's current value, and a clear bit takes the argument. With all 19 bits set except 64
     * (i10 = 524223), only durationInMsec comes from j10. obj is not read.
     */
    public static Media copyWithDefaults(Media media,
                                         List list,
                                         List list2,
                                         List alternativeStreams,
                                         MultiTrackSet multiTrackSet,
                                         List list4,
                                         boolean z,
                                         long j10,
                                         boolean z6,
                                         MediaAdRequest mediaAdRequest,
                                         ApiConfig mediaApi,
                                         MediaMeta mediaMeta,
                                         MediaResource mediaResource,
                                         Dimension mediaDimension,
                                         AudioNormalizeParams audioNormalizeParams,
                                         Clip clip,
                                         long j8,
                                         Set set,
                                         Map map,
                                         ManifestResource manifestResource,
                                         int i10,
                                         Object obj) {
        // Stream arguments are read back through getMediaStreams and getAlternativeStreams, so
        // copy() rebuilds only sets 0 and 1; sets at index 2 or above are not carried over.
        return media.copy((i10 & 1) != 0 ? media.getMediaStreams() : list,
                (i10 & 2) != 0 ? media.getConcatenatedMedia() : list2,
                (i10 & 4) != 0 ? media.getAlternativeStreams() : alternativeStreams,
                (i10 & 8) != 0 ? media.getMultiTrackSet() : multiTrackSet,
                (i10 & 16) != 0 ? media.getMediaTexts() : list4,
                (i10 & 32) != 0 ? media.isAd() : z,
                (i10 & 64) != 0 ? media.getDurationInMsec() : j10,
                (i10 & 128) != 0 ? media.isLive() : z6,
                (i10 & 256) != 0 ? media.getMediaAdRequest() : mediaAdRequest,
                (i10 & 512) != 0 ? media.getMediaApi() : mediaApi,
                (i10 & 1024) != 0 ? media.getMediaMeta() : mediaMeta,
                (i10 & 2048) != 0 ? media.getMediaResource() : mediaResource,
                (i10 & 4096) != 0 ? media.getMediaDimension() : mediaDimension,
                (i10 & 8192) != 0 ? media.getAudioNormalizeParams() : audioNormalizeParams,
                (i10 & 16384) != 0 ? media.getClip() : clip,
                (i10 & 32768) != 0 ? media.getInitialPositionMs() : j8,
                (i10 & 65536) != 0 ? media.getFeatures() : set,
                (i10 & 131072) != 0 ? media.getExtras() : map,
                (i10 & 262144) != 0 ? media.getManifestResource() : manifestResource);
    }

    /**
     * Returns true when there are no stream sets. Otherwise every set must be non-empty and every
     * stream in it playable. For sets [[playable], [playable, not playable]], the second set
     * breaks the loop and the result is false.
     */
    public final boolean allTracksPlayable() {
        boolean result = true;
        if (mediaStreamSets.isEmpty()) {
            return true;
        }
        Iterator<MediaStreamSet> it = mediaStreamSets.iterator();
        while (true) {
            if (!it.hasNext()) {
                return result;
            }
            // A set is checked only if its stream list is non-empty; an empty list leaves
            // nonEmptyStreams null.
            List<StreamSource> streams = it.next().getStreams();
            boolean isEmpty = streams.isEmpty();
            List<StreamSource> nonEmptyStreams = null;
            if (!isEmpty) {
                nonEmptyStreams = streams;
            }
            // A set without streams, or with any stream that is not playable, fails the check
            if (nonEmptyStreams == null) {
                break;
            }
            boolean allPlayable = true;
            for (StreamSource streamSource : nonEmptyStreams) {
                if (!streamSource.isPlayable()) {
                    allPlayable = false;
                    break;
                }
            }
            if (!allPlayable) {
                break;
            }
        }
        // Reached only through a break, that is, when a set was empty or held a stream that is not
        // playable.
        result = false;

        return result;
    }

    /**
     * Live items count as custom only when the metadata marks time-machine playback. Non-live
     * items count as custom unless the provider is "VINGO", so a null provider name counts as
     * custom.
     */
    public final boolean isCustomPlayback() {
        if (isLive) {
            return this.mediaMeta.isTimeMachine();
        }else{
            return !Intrinsics.areEqual(this.mediaMeta.getProviderName(), "VINGO");
        }
    }

    /**
     * True only for the three listed projection types; any other projection type, or null, gives
     * false.
     */
    public final boolean isProjectedVideo() {
        return ArraysKt.contains(new ProjectionType[]{ProjectionType.PROJECTION_EQUIRECTANGULAR, ProjectionType.PROJECTION_MESH, ProjectionType.PROJECTION_CUBE}, this.mediaDimension.getProjectionType());
    }

    public final boolean isVingo() {
        return Intrinsics.areEqual(this.mediaMeta.getProviderName(), "VINGO");
    }

    /**
     * The returned builder starts with no legacy main or alternative streams and no queued
     * trackings. Calling build() right away therefore gives a Media with equal values and a fresh
     * copy of the stream-set list.
     */
    @NotNull
    public final MediaBuilder toBuilder() {
        // The builder receives the stream sets through CollectionsKt.toMutableList. The builder clears, adds
        // and removes on that list, so it must get a list it may change. Trackings already inside
        // mediaApi stay there; the builder's own tracking list starts empty.
        return new MediaBuilder(CollectionsKt.toMutableList((Collection) this.mediaStreamSets), this.concatenatedMedia, this.multiTrackSet, this.mediaTexts, this.isAd, this.durationInMsec, this.isLive, this.mediaAdRequest, this.mediaApi, this.mediaMeta, this.mediaResource, this.mediaDimension, this.audioNormalizeParams, this.clip, this.initialPositionMs, this.features, this.extras, this.manifestResource);
    }

    /**
     * Returns the start offset of each concatenated item plus the total end. For durations 3000
     * and 5000 the result is [0, 3000, 8000], one entry more than there are items. With no
     * concatenated media it returns CollectionsKt.emptyList().
     */
    @NotNull
    public final List<Long> getStartTimes() {
        // Offsets run in concatenation order, so entry i is the sum of the durations of the items
        // before item i.
        List<Long> arrayList;
        List<Media> cMedia = getConcatenatedMedia();
        if (cMedia != null) {
            arrayList = new ArrayList<>();
            long sumInitial = 0L;
            arrayList.add(Long.valueOf(0L));
            Iterator<Media> it2 = cMedia.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                // Each child's stored duration is added as it is, with no check for an unset
                // duration. A child left at C.TIME_UNSET is summed as that value.
                sumInitial += it2.next().durationInMsec;
                arrayList.add(Long.valueOf(sumInitial));
            }
        } else {
            arrayList = CollectionsKt.emptyList();
        }

        return arrayList;
    }

    /**
     * Only the first stream set is searched; alternative sets are ignored. With no set, or no
     * video stream in it, the result is (0, 0).
     */
    @NotNull
    public final Pair<Integer, Integer> getResolution() {
        MediaStreamSet mediaStreamSet = (MediaStreamSet) CollectionsKt.firstOrNull(this.mediaStreamSets);
        StreamSource won = null;
        Track track = null;

        if (mediaStreamSet != null) {
            List<StreamSource> streams = mediaStreamSet.getStreams();
            if (streams != null) {

                // Keeps only streams whose track is a VideoTrack; audio and other tracks drop out
                // before the quality comparison.
                Sequence<StreamSource> videoStreams = SequencesKt.filter(CollectionsKt.asSequence(streams), VideoStreamPredicate.INSTANCE);

                if (videoStreams != null) {
                    Iterator<StreamSource> it2 = videoStreams.iterator();
                    if (it2.hasNext()) {
                        Object next = it2.next();
                        // A single video stream skips the comparison and wins on its own.
                        if (it2.hasNext()) {
                            Track track2 = ((StreamSource) next).getTrack();
                            if (!(track2 instanceof VideoTrack)) {
                                track2 = null;
                            }
                            VideoTrack videoTrack = (VideoTrack) track2;
                            // Starts from the first video stream's quality level; a null track
                            // counts as level 0.
                            int s = videoTrack != null ? videoTrack.getQualityLevel() : 0;
                            do {
                                Object next2 = it2.next();
                                Track track3 = ((StreamSource) next2).getTrack();
                                if (!(track3 instanceof VideoTrack)) {
                                    track3 = null;
                                }
                                VideoTrack videoTrack2 = (VideoTrack) track3;
                                int s2 = videoTrack2 != null ? videoTrack2.getQualityLevel() : 0;
                                // The comparison is strict, so on a tie the earlier stream keeps
                                // the lead. For levels 2, 5, 5 the second stream wins.
                                if (s < s2) {
                                    next = next2;
                                    s = s2;
                                }
                            } while (it2.hasNext());
                        }
                        won = (StreamSource) next;
                    }
                }
            }
        }
        // The winner's track is checked again as a VideoTrack before its width and height are
        // read.
        if (won != null) {

            Track track2 = won.getTrack();
            if (track2 instanceof VideoTrack) {
                track = track2;
            }

            VideoTrack videoTrack = (VideoTrack) track;
            if (videoTrack != null) {
                return new Pair<>(Integer.valueOf(videoTrack.getWidth()), Integer.valueOf(videoTrack.getHeight()));
            }
        }
        return new Pair<>(0, 0);

    }

    /**
     * Main constructor; every other Media constructor and build() end here. The non-null
     * parameters are checked through Intrinsics, which throws on a null argument. All values,
     * including the list, set and map, are stored as given.
     */
    public Media(@NotNull List<MediaStreamSet> mediaStreamSet, @Nullable List<Media> concatenatedMedia, @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd, long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest, @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource, @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams, @Nullable Clip clip, long initialPositionMs, @NotNull Set<? extends PlayerFeature> features, @NotNull Map<String, ? extends Object> extras, @Nullable ManifestResource manifestResource) {
        Intrinsics.checkNotNullParameter(mediaStreamSet, "mediaStreamSets");
        Intrinsics.checkNotNullParameter(mediaApi, "mediaApi");
        Intrinsics.checkNotNullParameter(mediaMeta, "mediaMeta");
        Intrinsics.checkNotNullParameter(mediaResource, "mediaResource");
        Intrinsics.checkNotNullParameter(mediaDimension, "mediaDimension");
        Intrinsics.checkNotNullParameter(features, "features");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.mediaStreamSets = mediaStreamSet;
        this.concatenatedMedia = concatenatedMedia;
        this.multiTrackSet = multiTrackSet;
        this.mediaTexts = mediaTexts;
        this.isAd = isAd;
        this.durationInMsec = durationInMsec;
        this.isLive = isLive;
        this.mediaAdRequest = mediaAdRequest;
        this.mediaApi = mediaApi;
        this.mediaMeta = mediaMeta;
        this.mediaResource = mediaResource;
        this.mediaDimension = mediaDimension;
        this.audioNormalizeParams = audioNormalizeParams;
        this.clip = clip;
        this.initialPositionMs = initialPositionMs;
        // The unchecked casts only narrow the wildcard types; the objects stored are the same ones
        // passed in.
        this.features = (Set<PlayerFeature>) features;
        this.extras = (Map<String, Object>) extras;
        this.manifestResource = manifestResource;
    }

    /**
     * Defaulting form of the deprecated flat-list constructor. Its mask has 19 bits because it has
     * an extra alternativeStreams slot: bit 4 nulls that slot, and then only set 0 is built.
     */
    public /* synthetic */ Media(final List list, List list2, List list3, MultiTrackSet multiTrackSet, List list4, boolean z, long j10, boolean z6, MediaAdRequest mediaAdRequest, ApiConfig mediaApi, MediaMeta mediaMeta, MediaResource mediaResource, Dimension mediaDimension, AudioNormalizeParams audioNormalizeParams, Clip clip, long j8, Set set, Map map, ManifestResource manifestResource, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, (i10 & 2) != 0 ? null : list2, (i10 & 4) != 0 ? null : list3, (i10 & 8) != 0 ? null : multiTrackSet, (i10 & 16) != 0 ? null : list4, (i10 & 32) != 0 ? false : z, (i10 & 64) != 0 ? C.TIME_UNSET : j10, (i10 & 128) != 0 ? false : z6, (i10 & 256) != 0 ? null : mediaAdRequest, (i10 & 512) != 0 ? new ApiConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null) : mediaApi, (i10 & 1024) != 0 ? new MediaMeta(null, null, null, null, null, 0, null, null, 0L, 0, null, null, false, null, null, false, false, false, 0L, null, null, null, 0L, null, 16777215, null) : mediaMeta, (i10 & 2048) != 0 ? new MediaResource(null, null, null, null, null, null, 63, null) : mediaResource, (i10 & 4096) != 0 ? new Dimension(null, null, null, 0.0f, 0.0f, 0.0f, false, null, null, 511, null) : mediaDimension, (i10 & 8192) != 0 ? null : audioNormalizeParams, (i10 & 16384) != 0 ? null : clip, (i10 & 32768) != 0 ? 0L : j8, (i10 & 65536) != 0 ? PlayerFeature.getFeatureSet() : set, (i10 & 131072) != 0 ? MapsKt.emptyMap() : map, (i10 & 262144) != 0 ? null : manifestResource);
    }

    @Deprecated(message = "\n        constructor(\n          mediaStreamSets: List<MediaStreamSet>,\n          concatenatedMedia: List<Media>? = null,\n          multiTrackSet: MultiTrackSet? = null,\n          mediaTexts: List<MediaText>? = null,\n          isAd: Boolean = false,\n          durationInMsec: Long = Player.C.TIME_UNSET,\n          isLive: Boolean = false,\n          mediaAdRequest: MediaAdRequest? = null,\n          mediaApi: MediaApi = MediaApi(),\n          mediaMeta: MediaMeta = MediaMeta(),\n          mediaResource: MediaResource = MediaResource(),\n          mediaDimension: MediaDimension = MediaDimension(),\n          audioNormalizeParams: AudioEffectParams? = null,\n          clip: Clip? = null,\n          initialPositionMs: Long = 0L,\n          features: Set<Feature> = Feature.SUPPORTED_FEATURES,\n          extras: Map<String, Any> = emptyMap(),\n          manifestResource: ManifestResource? = null\n        ) \n        ")
    public Media(@NotNull List<StreamSource> mediaStreams, @Nullable List<Media> concatenatedMedia, @Nullable List<StreamSource> alternativeStreams, @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd, long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest, @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource, @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams, @Nullable Clip clip, long initialPositionMs, @NotNull Set<? extends PlayerFeature> features, @NotNull Map<String, ? extends Object> extras, @Nullable ManifestResource manifestResource) {
        // streamSetsOf must run inside this call, because Java requires the delegating constructor
        // call to come first, so the sets can't be built beforehand.
        this(streamSetsOf(mediaStreams, alternativeStreams), concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive, mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip, initialPositionMs, features, extras, manifestResource);
    }

    public final boolean isAd() {
        return this.isAd;
    }

    public final boolean isLive() {
        return this.isLive;
    }

    /**
     * A missing multi-track set counts as disabled; otherwise the set's own flag decides.
     */
    public final boolean isMultiTrackEnabled() {
        MultiTrackSet multiTrackSet;
        if (this.multiTrackSet != null) {
            multiTrackSet = this.multiTrackSet;
        } else {
            return false;
        }
        return multiTrackSet.isEnabled();
    }

    /**
     * Builds the stream-set list from the older two-list form. The list always holds set 0 and
     * adds set 1 only for a non-null alternative list. An empty alternative list still produces a
     * set 1 that has no streams.
     */
    private static List<MediaStreamSet> streamSetsOf(List<StreamSource> mediaStreams, List<StreamSource> alternativeStreams) {
        Intrinsics.checkNotNullParameter(mediaStreams, "mediaStreams");
        List<MediaStreamSet> linkedList = new ArrayList<>();
        // The first argument to TrackSelectionKt.streamSet is the set's position, which is the
        // same index getMediaStreams and getAlternativeStreams later read.
        linkedList.add(TrackSelectionKt.streamSet(0, mediaStreams));
        if (alternativeStreams != null) {
            linkedList.add(TrackSelectionKt.streamSet(1, alternativeStreams));
        }
        return linkedList;
    }

    /**
     * Empty body; calling it has no effect.
     */
    @Deprecated(message = "use mediaStreamSets")
    public static void deprecatedStub1() {
    }

    /**
     * Empty body; calling it has no effect.
     */
    @Deprecated(message = "use mediaStreamSets")
    public static void deprecatedStub2() {
    }

    /**
     * Goes through the deprecated flat-list constructor, so the result has at most two stream
     * sets. If this media had no sets, getMediaStreams supplies an empty list, and the copy gets a
     * set 0 with no streams.
     */
    @Deprecated(replaceWith = @ReplaceWith(expression = "use MediaBuilder", imports = {}), message = "use MediaBuilder")
    @NotNull
    public final Media copy(@NotNull List<StreamSource> mediaStreams, @Nullable List<Media> concatenatedMedia, @Nullable List<StreamSource> alternativeStreams, @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd, long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest, @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource, @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams, @Nullable Clip clip, long initialPositionMs, @NotNull Set<? extends PlayerFeature> features, @NotNull Map<String, ? extends Object> extras, @Nullable ManifestResource manifestResource) {
        Intrinsics.checkNotNullParameter(mediaStreams, "mediaStreams");
        Intrinsics.checkNotNullParameter(mediaApi, "mediaApi");
        Intrinsics.checkNotNullParameter(mediaMeta, "mediaMeta");
        Intrinsics.checkNotNullParameter(mediaResource, "mediaResource");
        Intrinsics.checkNotNullParameter(mediaDimension, "mediaDimension");
        Intrinsics.checkNotNullParameter(features, "features");
        Intrinsics.checkNotNullParameter(extras, "extras");
        return new Media(mediaStreams, concatenatedMedia, alternativeStreams, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive, mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip, initialPositionMs, features, extras, manifestResource);
    }

    @Nullable
    public final List<StreamSource> getAlternativeStreams() {
        // getOrNull returns null when fewer than two sets exist, so a Media with only main streams
        // reports no alternatives.
        MediaStreamSet mediaStreamSet = (MediaStreamSet) CollectionsKt.getOrNull(this.mediaStreamSets, 1);
        return mediaStreamSet != null ? mediaStreamSet.getStreams() : null;
    }

    @Nullable
    public final AudioNormalizeParams getAudioNormalizeParams() {
        return this.audioNormalizeParams;
    }

    @Nullable
    public final Clip getClip() {
        return this.clip;
    }

    @Nullable
    public final List<Media> getConcatenatedMedia() {
        return this.concatenatedMedia;
    }

    public final long getDurationInMsec() {
        return this.durationInMsec;
    }

    @NotNull
    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    @NotNull
    public final Set<PlayerFeature> getFeatures() {
        return this.features;
    }

    public final long getInitialPositionMs() {
        return this.initialPositionMs;
    }

    @Nullable
    public final ManifestResource getManifestResource() {
        return this.manifestResource;
    }

    @Nullable
    public final MediaAdRequest getMediaAdRequest() {
        return this.mediaAdRequest;
    }

    @NotNull
    public final ApiConfig getMediaApi() {
        return this.mediaApi;
    }

    @NotNull
    public final Dimension getMediaDimension() {
        return this.mediaDimension;
    }

    /**
     * Returns the same value that isVingo and isCustomPlayback compare with "VINGO".
     */
    @Nullable
    public final String getMetaSource() {
        return this.mediaMeta.getProviderName();
    }

    @NotNull
    public final MediaMeta getMediaMeta() {
        return this.mediaMeta;
    }

    @NotNull
    public final MediaResource getMediaResource() {
        return this.mediaResource;
    }

    @NotNull
    public final List<MediaStreamSet> getMediaStreamSets() {
        return this.mediaStreamSets;
    }

    /**
     * Main streams are those of the first set. When there is no set, or its streams are null, the
     * result is CollectionsKt.emptyList() rather than null.
     */
    @NotNull
    public final List<StreamSource> getMediaStreams() {
        MediaStreamSet mediaStreamSet = (MediaStreamSet) CollectionsKt.firstOrNull(this.mediaStreamSets);
        List<StreamSource> streams = mediaStreamSet != null ? mediaStreamSet.getStreams() : null;
        return streams == null ? CollectionsKt.emptyList() : streams;
    }

    @Nullable
    public final List<MediaText> getMediaTexts() {
        return this.mediaTexts;
    }

    @Nullable
    public final MultiTrackSet getMultiTrackSet() {
        return this.multiTrackSet;
    }

    /**
     * Mutable collector for Media values; build() turns the current values into a new Media. The
     * stream-set list is changed in place by mediaStreamSets, addMediaStreamSets and build(), so
     * it must support clear, add and remove. A list passed to a public constructor is stored, not
     * copied, and the caller sees these changes.
     */
    public static final class MediaBuilder {
        // Update index at which the media API was last set
        private int apiUpdateIndex;
        // Update index at which the tracking list was last reset
        private int trackingResetIndex;
        /**
         * Shared counter behind apiUpdateIndex and trackingResetIndex. It only increases, so the
         * larger of the two indexes marks the later event.
         */
        private int updateCount;
        /**
         * Index 0 and index 1 may be overwritten in build() by sets made from mediaStreams or
         * alternativeStreams.
         */
        private List<MediaStreamSet> mediaStreamSets;
        private List<Media> concatenatedMedia;
        private MultiTrackSet multiTrackSet;
        private List<MediaText> mediaTexts;
        private boolean isAd;
        private long durationInMsec;
        private boolean isLive;
        private MediaAdRequest mediaAdRequest;
        private ApiConfig mediaApi;
        private MediaMeta mediaMeta;
        private MediaResource mediaResource;
        private Dimension mediaDimension;
        private AudioNormalizeParams audioNormalizeParams;
        private Clip clip;
        private long initialPositionMs;
        private Set<? extends PlayerFeature> features;
        private Map<String, ? extends Object> extras;
        private ManifestResource manifestResource;
        /**
         * Tracking entries queued by mediaTracking. build() adds them to the media API's
         * trackings, or uses them alone.
         */
        private final List<MediaTracking> mediaTrackings;
        /**
         * Legacy main streams, empty at first. If non-empty when build() runs, they replace set 0
         * and alternativeStreams is ignored.
         */
        private List<StreamSource> mediaStreams;
        /**
         * Legacy alternative streams. They are used only when mediaStreams is empty.
         */
        private List<StreamSource> alternativeStreams;

        /**
         * 262143 is 2^18 − 1, so all 18 mask bits are set. Every argument takes its default,
         * including a new ArrayList for the stream sets.
         */
        @JvmOverloads
        public MediaBuilder() {
            this(null, null, null, null, false, 0L, false, null, null, null, null, null, null, null, 0L, null, null,
                    null, 262143, null);
        }

        /**
         * Copies the current features into a new mutable set before adding, so the set that was
         * there before is not changed. Adding a feature that is already present leaves the
         * contents the same.
         */
        @NotNull
        public final MediaBuilder addFeature(@NotNull PlayerFeature feature) {
            Intrinsics.checkNotNullParameter(feature, "feature");
            Set set = CollectionsKt.toMutableSet(features);
            set.add(feature);
            return features(set);
        }

        /**
         * Only stores the list; it takes effect in build(), and only if no main streams were given
         * through mediaStreams.
         */
        @Deprecated(message = "use [mediaStreamSets]")
        @NotNull
        public final MediaBuilder alternativeStreams(@NotNull List<StreamSource> alternativeStreams) {
            Intrinsics.checkNotNullParameter(alternativeStreams, "alternativeStreams");
            this.alternativeStreams = alternativeStreams;
            return this;
        }

        /**
         * Can be called more than once. Each call rewrites set 0 or set 1 in this builder's list
         * and returns a Media with its own copy of that list.
         */
        @NotNull
        public final Media build() {
            List<MediaStreamSet> streamSets;
            // The main-stream branch replaces set 0 while keeping any later sets. For sets [A, B]
            // and three legacy streams, the list becomes [new set 0, B].
            if (!mediaStreams.isEmpty()) {
                streamSets = this.mediaStreamSets;
                // This branch removes any set at index 0 before inserting the rebuilt one. On an
                // empty list the rebuilt set is simply added.
                if (!streamSets.isEmpty()) {
                    streamSets.remove(0);
                }
                streamSets.add(0, TrackSelectionKt.streamSet(0, mediaStreams));
            } else if (!alternativeStreams.isEmpty()) {
                streamSets = this.mediaStreamSets;
                // Set 1 is replaced in place when the list holds it; with only set 0 the
                // alternative set is added after it.
                if (streamSets.size() > 1) {
                    streamSets.remove(1);
                }
                streamSets.add(1, TrackSelectionKt.streamSet(1, alternativeStreams));
            } else {
                streamSets = this.mediaStreamSets;
            }
            ApiConfig api;
            // With no queued trackings, the media API passes through unchanged.
            if (!mediaTrackings.isEmpty()) {
                ApiConfig current = this.mediaApi;
                Collection<MediaTracking> existing = current.getTrackings();
                List<MediaTracking> trackings;
                // The media API's own trackings are kept unless the tracking list was reset after the API was set
                if (existing == null || existing.isEmpty()) {
                    trackings = mediaTrackings;
                } else if (apiUpdateIndex < trackingResetIndex) {
                    trackings = mediaTrackings;
                } else {
                    // Merge order is the API's own trackings first, then the queued ones, with no
                    // removal of duplicates.
                    trackings = new ArrayList<>();
                    List<MediaTracking> list = this.mediaApi.getTrackings();
                    if (list != null) {
                        trackings.addAll(list);
                    }
                    trackings.addAll(mediaTrackings);
                }
                // Only the trackings argument is given; all other ApiConfig values are taken from
                // the current configuration by the mask.
                api = ApiConfig.copyWithDefaults(current, null, null, null, null, null, null, null, trackings, null, null,
                        null, null, null, 8063, null);
            } else {
                api = this.mediaApi;
            }
            // The built Media gets a copy of this builder's stream-set list. Later calls on this
            // builder that clear, add or replace sets do not change that Media's sets.
            return new Media(new ArrayList<>(streamSets), concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, api, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip,
                    initialPositionMs, features, extras, manifestResource);
        }

        /**
         * Stores the list reference; a null list can't be passed here, so the field can only
         * return to null through a constructor.
         */
        @NotNull
        public final MediaBuilder concatenatedMedia(@NotNull List<Media> concatenatedMedia) {
            Intrinsics.checkNotNullParameter(concatenatedMedia, "concatenatedMedia");
            this.concatenatedMedia = concatenatedMedia;
            return this;
        }

        /**
         * With replace false, keys already present are kept and the given map wins on matching
         * keys. For {a=1} merged with {a=2, b=3}, the result is {a=2, b=3}. With replace true, the
         * given map is stored as it is.
         */
        @NotNull
        public final MediaBuilder extras(@NotNull Map<String, ? extends Object> extras, boolean replace) {
            Intrinsics.checkNotNullParameter(extras, "extras");
            // The merge copies the current extras into a new mutable map, so neither the old map
            // nor the argument is changed.
            if (!replace) {
                Map map = MapsKt.toMutableMap(this.extras);
                map.putAll(extras);
                extras = map;
            }
            this.extras = extras;
            return this;
        }

        /**
         * Replaces the set entirely; to add one feature and keep the others, use addFeature.
         */
        @NotNull
        public final MediaBuilder features(@NotNull Set<? extends PlayerFeature> features) {
            Intrinsics.checkNotNullParameter(features, "features");
            this.features = features;
            return this;
        }

        /**
         * Stores the resource reference; this setter can't clear it back to null.
         */
        @NotNull
        public final MediaBuilder manifestResource(@NotNull ManifestResource manifestResource) {
            Intrinsics.checkNotNullParameter(manifestResource, "manifestResource");
            this.manifestResource = manifestResource;
            return this;
        }

        /**
         * Setting an API discards nothing in the queued tracking list. Only the order of events
         * decides whether the API's own trackings survive into build().
         */
        @NotNull
        public final MediaBuilder mediaApi(@NotNull ApiConfig mediaApi) {
            Intrinsics.checkNotNullParameter(mediaApi, "mediaApi");
            this.mediaApi = mediaApi;
            // Pre-increment: the first recorded event gets index 1, above the default 0 of an API
            // given to the constructor. apiUpdateIndex and trackingResetIndex share one counter,
            // so their relative order tells build() which happened last.
            apiUpdateIndex = ++updateCount;
            return this;
        }

        @NotNull
        public final MediaBuilder mediaDimension(@NotNull Dimension mediaDimension) {
            Intrinsics.checkNotNullParameter(mediaDimension, "mediaDimension");
            this.mediaDimension = mediaDimension;
            return this;
        }

        @NotNull
        public final MediaBuilder mediaMeta(@NotNull MediaMeta mediaMeta) {
            Intrinsics.checkNotNullParameter(mediaMeta, "mediaMeta");
            this.mediaMeta = mediaMeta;
            return this;
        }

        @NotNull
        public final MediaBuilder mediaResource(@NotNull MediaResource mediaResource) {
            Intrinsics.checkNotNullParameter(mediaResource, "mediaResource");
            this.mediaResource = mediaResource;
            return this;
        }

        /**
         * Appends in place after the existing sets, so the new sets get the next indexes. An empty
         * varargs array changes nothing.
         */
        @NotNull
        public final MediaBuilder addMediaStreamSets(@NotNull MediaStreamSet... mediaStreamSets) {
            Intrinsics.checkNotNullParameter(mediaStreamSets, "mediaStreamSets");
            if (mediaStreamSets.length != 0) {
                CollectionsKt.addAll((Collection) this.mediaStreamSets, mediaStreamSets);
            }
            return this;
        }

        /**
         * Replaces the contents rather than the reference. Any list already shared with this
         * builder, such as one given to its constructor, is cleared and refilled.
         */
        @NotNull
        public final MediaBuilder mediaStreamSets(@NotNull List<MediaStreamSet> mediaStreamSets) {
            Intrinsics.checkNotNullParameter(mediaStreamSets, "mediaStreamSets");
            this.mediaStreamSets.clear();
            this.mediaStreamSets.addAll(mediaStreamSets);
            return this;
        }

        /**
         * Only stores the list; build() turns a non-empty list into set 0.
         */
        @Deprecated(message = "use [mediaStreamSets]")
        @NotNull
        public final MediaBuilder mediaStreams(@NotNull List<StreamSource> mediaStreams) {
            Intrinsics.checkNotNullParameter(mediaStreams, "mediaStreams");
            this.mediaStreams = mediaStreams;
            return this;
        }

        /**
         * With reset true, the queue is emptied and the event is numbered before the entry is
         * added. The entry then becomes the only queued tracking. In build() it also drops the
         * API's own trackings, unless mediaApi was called later.
         */
        @NotNull
        public final MediaBuilder mediaTracking(@NotNull MediaTracking mediaTracking, boolean reset) {
            Intrinsics.checkNotNullParameter(mediaTracking, "mediaTracking");
            if (reset) {
                mediaTrackings.clear();
                trackingResetIndex = ++updateCount;
            }
            mediaTrackings.add(mediaTracking);
            return this;
        }

        /**
         * 262142 is all 18 bits except bit 1, so only the stream-set list is taken as given. Each
         * longer overload below clears one more bit.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets) {
            this(mediaStreamSets, null, null, null, false, 0L, false, null, null, null, null, null, null, null, 0L, null,
                    null, null, 262142, null);
        }

        /**
         * 262140 clears bits 1 and 2, so the stream sets and concatenated media are taken as
         * given.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia) {
            this(mediaStreamSets, concatenatedMedia, null, null, false, 0L, false, null, null, null, null, null, null,
                    null, 0L, null, null, null, 262140, null);
        }

        /**
         * 262136 clears bits 1 to 4, which keeps the first three arguments.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, null, false, 0L, false, null, null, null, null, null,
                    null, null, 0L, null, null, null, 262136, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, false, 0L, false, null, null, null, null,
                    null, null, null, 0L, null, null, null, 262128, null);
        }

        /**
         * 262112 clears bits 1 to 16 (the low five bits). The 0L duration here is a placeholder;
         * because bit 32 is still set, durationInMsec becomes C.TIME_UNSET.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, 0L, false, null, null, null, null,
                    null, null, null, 0L, null, null, null, 262112, null);
        }

        /**
         * 262080 clears the six low bits, so durationInMsec is now taken from the argument instead
         * of C.TIME_UNSET.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, false, null, null,
                    null, null, null, null, null, 0L, null, null, null, 262080, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive, null, null,
                    null, null, null, null, null, 0L, null, null, null, 262016, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, null, null, null, null, null, null, 0L, null, null, null, 261888, null);
        }

        /**
         * 261632 is the first mask with bit 256 clear, so a given mediaApi replaces the empty
         * default ApiConfig. apiUpdateIndex stays 0, because only the mediaApi setter advances it.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, null, null, null, null, null, 0L, null, null, null, 261632, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, null, null, null, null, 0L, null, null, null, 261120, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, null, null, null, 0L, null, null, null, 260096,
                    null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, null, null, 0L, null, null, null,
                    258048, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, null, 0L,
                    null, null, null, 253952, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams,
                @Nullable Clip clip) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip, 0L,
                    null, null, null, 245760, null);
        }

        /**
         * 229376 clears the 15 low bits, so initialPositionMs is taken from the argument;
         * features, extras and manifest resource still use defaults.
         */
        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams,
                @Nullable Clip clip, long initialPositionMs) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip,
                    initialPositionMs, null, null, null, 229376, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams,
                @Nullable Clip clip, long initialPositionMs, @NotNull Set<? extends PlayerFeature> features) {
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip,
                    initialPositionMs, features, null, null, 196608, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams,
                @Nullable Clip clip, long initialPositionMs, @NotNull Set<? extends PlayerFeature> features,
                @NotNull Map<String, ? extends Object> extras) {
            // 131072 leaves only the top bit set, so only manifestResource falls back to null.
            this(mediaStreamSets, concatenatedMedia, multiTrackSet, mediaTexts, isAd, durationInMsec, isLive,
                    mediaAdRequest, mediaApi, mediaMeta, mediaResource, mediaDimension, audioNormalizeParams, clip,
                    initialPositionMs, features, extras, null, 131072, null);
        }

        @JvmOverloads
        public MediaBuilder(@NotNull List<MediaStreamSet> mediaStreamSets, @Nullable List<Media> concatenatedMedia,
                @Nullable MultiTrackSet multiTrackSet, @Nullable List<MediaText> mediaTexts, boolean isAd,
                long durationInMsec, boolean isLive, @Nullable MediaAdRequest mediaAdRequest,
                @NotNull ApiConfig mediaApi, @NotNull MediaMeta mediaMeta, @NotNull MediaResource mediaResource,
                @NotNull Dimension mediaDimension, @Nullable AudioNormalizeParams audioNormalizeParams,
                @Nullable Clip clip, long initialPositionMs, @NotNull Set<? extends PlayerFeature> features,
                @NotNull Map<String, ? extends Object> extras, @Nullable ManifestResource manifestResource) {
            // Unlike the Media constructor, this one starts the legacy stream lists and the
            // tracking queue empty. Nothing here copies the incoming stream-set list.
            Intrinsics.checkNotNullParameter(mediaStreamSets, "mediaStreamSets");
            Intrinsics.checkNotNullParameter(mediaApi, "mediaApi");
            Intrinsics.checkNotNullParameter(mediaMeta, "mediaMeta");
            Intrinsics.checkNotNullParameter(mediaResource, "mediaResource");
            Intrinsics.checkNotNullParameter(mediaDimension, "mediaDimension");
            Intrinsics.checkNotNullParameter(features, "features");
            Intrinsics.checkNotNullParameter(extras, "extras");
            this.mediaStreamSets = mediaStreamSets;
            this.concatenatedMedia = concatenatedMedia;
            this.multiTrackSet = multiTrackSet;
            this.mediaTexts = mediaTexts;
            this.isAd = isAd;
            this.durationInMsec = durationInMsec;
            this.isLive = isLive;
            this.mediaAdRequest = mediaAdRequest;
            this.mediaApi = mediaApi;
            this.mediaMeta = mediaMeta;
            this.mediaResource = mediaResource;
            this.mediaDimension = mediaDimension;
            this.audioNormalizeParams = audioNormalizeParams;
            this.clip = clip;
            this.initialPositionMs = initialPositionMs;
            this.features = features;
            this.extras = extras;
            this.manifestResource = manifestResource;
            // A fresh mutable list, because mediaTracking clears and adds to it.
            this.mediaTrackings = new ArrayList<>();
            this.mediaStreams = new ArrayList<>();
            // Starts empty, so build() leaves set 1 alone until alternativeStreams is called.
            this.alternativeStreams = CollectionsKt.emptyList();
        }

        public /* synthetic */ MediaBuilder(List list, List list2, MultiTrackSet multiTrackSet, List list3, boolean z, long j10, boolean z6, MediaAdRequest mediaAdRequest, ApiConfig mediaApi, MediaMeta mediaMeta, MediaResource mediaResource, Dimension mediaDimension, AudioNormalizeParams audioNormalizeParams, Clip clip, long j8, Set set, Map map, ManifestResource manifestResource, int i10, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 supplies a new ArrayList, so builders made without a stream-set list get one
            // that build() and the setters can change in place.
            this((i10 & 1) != 0 ? new ArrayList() : list, (i10 & 2) != 0 ? null : list2, (i10 & 4) != 0 ? null : multiTrackSet, (i10 & 8) != 0 ? null : list3, (i10 & 16) != 0 ? false : z, (i10 & 32) != 0 ? C.TIME_UNSET : j10, (i10 & 64) != 0 ? false : z6, (i10 & 128) != 0 ? null : mediaAdRequest, (i10 & 256) != 0 ? new ApiConfig(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null) : mediaApi, (i10 & 512) != 0 ? new MediaMeta(null, null, null, null, null, 0, null, null, 0L, 0, null, null, false, null, null, false, false, false, 0L, null, null, null, 0L, null, 16777215, null) : mediaMeta, (i10 & 1024) != 0 ? new MediaResource(null, null, null, null, null, null, 63, null) : mediaResource, (i10 & 2048) != 0 ? new Dimension(null, null, null, 0.0f, 0.0f, 0.0f, false, null, null, 511, null) : mediaDimension, (i10 & 4096) != 0 ? null : audioNormalizeParams, (i10 & 8192) != 0 ? null : clip, (i10 & 16384) != 0 ? 0L : j8, (i10 & 32768) != 0 ? PlayerFeature.getFeatureSet() : set, (i10 & 65536) != 0 ? MapsKt.emptyMap() : map, (i10 & 131072) != 0 ? null : manifestResource);
        }

        /**
         * Bit 2 set means the caller left replace out, so the call merges.
         */
        public static MediaBuilder extrasWithDefaults(MediaBuilder builder, Map map, boolean z, int i10, Object obj) {
            return builder.extras(map, (i10 & 2) != 0 ? false : z);
        }

        /**
         * Bit 2 set means the caller left reset out, so the entry is added to the existing queue.
         */
        public static MediaBuilder mediaTrackingWithDefaults(MediaBuilder builder, MediaTracking mediaTracking, boolean z, int i10, Object obj) {
            return builder.mediaTracking(mediaTracking, (i10 & 2) != 0 ? false : z);
        }

        @NotNull
        public final MediaBuilder audioNormalizeParams(@Nullable AudioNormalizeParams audioNormalizeParams) {
            this.audioNormalizeParams = audioNormalizeParams;
            return this;
        }

        @NotNull
        public final MediaBuilder clip(@Nullable Clip clip) {
            this.clip = clip;
            return this;
        }

        @NotNull
        public final MediaBuilder durationInMsec(long durationInMsec) {
            this.durationInMsec = durationInMsec;
            return this;
        }

        /** The position playback starts from, in ms (MediaLoadingKt's loadMedia sets the one it is given). */
        @NotNull
        public final MediaBuilder setInitialPosition(long initialPositionMs) {
            this.initialPositionMs = initialPositionMs;
            return this;
        }

        /**
         * Same effect as setInitialPosition; both write the one field that build() passes on.
         */
        @NotNull
        public final MediaBuilder initialPositionMs(long initialPositionMs) {
            this.initialPositionMs = initialPositionMs;
            return this;
        }

        @NotNull
        public final MediaBuilder isLive(boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        @NotNull
        public final MediaBuilder mediaAdRequest(@Nullable MediaAdRequest mediaAdRequest) {
            this.mediaAdRequest = mediaAdRequest;
            return this;
        }

        @NotNull
        public final MediaBuilder mediaTexts(@Nullable List<MediaText> mediaTexts) {
            this.mediaTexts = mediaTexts;
            return this;
        }

        @NotNull
        public final MediaBuilder multiTrackSet(@Nullable MultiTrackSet multiTrackSet) {
            this.multiTrackSet = multiTrackSet;
            return this;
        }
    }

    /**
     * Singleton filter used by getResolution; it keeps a stream only when its track is a
     * VideoTrack.
     */
    static final class VideoStreamPredicate extends Lambda implements Function1 {
        public static final VideoStreamPredicate INSTANCE = new VideoStreamPredicate();

        VideoStreamPredicate() {
            super(1);
        }

        /**
         * A null track is not an instance of VideoTrack, so a stream without a track is rejected.
         */
        public final boolean isVideoTrack(@NotNull StreamSource streamSource) {
            Intrinsics.checkNotNullParameter(streamSource, "it");
            Track track = streamSource.getTrack();
            if (!(track instanceof VideoTrack)) {
                track = null;
            }
            return track != null;
        }

        /**
         * Function1 entry point: it casts the argument to StreamSource and boxes the boolean
         * result for the sequence filter.
         */
        @Override
        public Object invoke(Object streamSource) {
            return isVideoTrack((StreamSource) streamSource);
        }
    }

}
