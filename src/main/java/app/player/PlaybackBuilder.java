/*
 * Turns a Media item into a playable DefaultMediaStreamSource. It picks one stream set and one
 * stream inside it, records which video and audio track ids were used, and copies the media's
 * metadata, subtitles and features into the result. buildMultiPlayback handles concatenated media:
 * it builds one source per part through buildPlaybackWithDefaults and wraps them in a
 * ConcatenatingSource. buildPlayback chooses the stream set, reads the preferred resolution and
 * audio bitrate from the selected track ids, and lets selectStream pick the stream. In the track
 * maps, key 0 holds a video track id and key 1 an audio track id.
 */
package app.player;

import app.media.Media;
import app.media.MediaStreamSet;
import app.media.MultiTrackSet;
import app.media.PlayerFeature;
import app.media.StreamSource;
import app.media.StreamType;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import audio.mixing.AudioNormalizeParams;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ads2.AudioTrack;
import ads2.Track;
import ads2.VideoTrack;
import app.util.TrackSelectionKt;

public final class PlaybackBuilder {
    @NotNull
    public static final MediaState buildMultiPlayback(
            @NotNull final Media media,
            @NotNull final Map<Integer, String> selectedTracks,
            @Nullable final PlaybackParams params
    ) throws IllegalArgumentException, IllegalStateException {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(selectedTracks, "selectedTracks");
        List<Media> medias = media.getConcatenatedMedia();
        // Only a list with two or more parts is split. A null, empty or one-element list builds
        // from media itself, not from the list's single entry.
        if (medias != null && !medias.isEmpty() && medias.size() > 1) {
            List<DefaultMediaStreamSource> sources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(medias, 10));
            Iterator<Media> iterator = medias.iterator();

            while (iterator.hasNext()) {
                Media item = iterator.next();
                // Bit 8 makes force come from PlayerFlags.isLegacyDevice(), so every part uses the
                // same selection mode. selectedTracks and params are shared by all parts; an id
                // not found in a part falls back as buildPlayback describes.
                DefaultMediaStreamSource source = buildPlaybackWithDefaults(item, selectedTracks, params, false, 8, null);
                sources.add(source);
            }

            return new ConcatenatingSource(sources);
        } else {
            return buildPlaybackWithDefaults(media, selectedTracks, params, false, 8, null);
        }
    }

    /**
     * Fills in defaults from a bit mask. Bit 2 replaces selectedTracks with an empty map, and bit
     * 4 drops params so PlaybackParams.DEFAULT supplies the resolution. Other bits and the last
     * argument have no effect.
     */
    public static MediaState buildMultiPlaybackWithDefaults(
            Media media,
            Map selectedTracks,
            PlaybackParams params,
            int defaultFlags,
            Object unused
    ) throws IllegalArgumentException, IllegalStateException {
        if ((defaultFlags & 2) != 0) {
            selectedTracks = MapsKt.emptyMap();
        }

        if ((defaultFlags & 4) != 0) {
            params = null;
        }

        return buildMultiPlayback(media, selectedTracks, params);
    }

    /**
     * Throws IllegalArgumentException when media has no stream sets, and IllegalStateException
     * when every set holds no streams. With force true, selectStream ignores tracks marked default
     * and picks only by resolution or bitrate.
     */
    @NotNull
    public static final DefaultMediaStreamSource buildPlayback(
            @NotNull final Media media,
            @NotNull final Map<Integer, String> selectedTracks,
            @Nullable final PlaybackParams params,
            boolean force
    ) throws IllegalArgumentException, IllegalStateException {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(selectedTracks, "selectedTracks");
        List<MediaStreamSet> streamSets = media.getMediaStreamSets();
        if (streamSets.isEmpty()) {
            throw new IllegalArgumentException("streamSets are empty".toString());
        } else {
            // Starting resolution target. A positive resolution on the selected video track
            // replaces it further down.
            int quality = params != null ? params.getVideoResolution() : PlaybackParams.DEFAULT.getVideoResolution();
            // The video id takes precedence over the audio id when locating the stream set.
            String trackId = selectedTracks.get(0);
            if (trackId == null) {
                trackId = selectedTracks.get(1);
            }

            Pair<StreamSource, Integer> found;
            Integer foundIndex;
            int groupIndex;
            if (trackId != null && (found = TrackSelectionKt.findStreamAndGroupIndexById(streamSets, trackId)) != null && (foundIndex = found.getSecond()) != null) {
                groupIndex = foundIndex;
            } else {
                // -1 makes getOrNull below return null, which sends control to the fallbacks.
                groupIndex = -1;
            }

            MediaStreamSet stream = (MediaStreamSet) CollectionsKt.getOrNull(streamSets, groupIndex);
            if (stream != null) {
                // A set found by id but holding no streams counts as not found, so selectStream
                // always receives at least one candidate.
                if (stream.getStreams().isEmpty()) {
                    stream = null;
                }
            }

            // Fall back to the first adaptive (HLS/DASH) stream set, then to any non-empty one.
            if (stream == null) {
                MediaStreamSet adaptive = null;
                Iterator<MediaStreamSet> adaptiveIterator = streamSets.iterator();

                while (adaptiveIterator.hasNext()) {
                    MediaStreamSet candidate = adaptiveIterator.next();
                    if (candidate.getStreamInfo() == StreamType.HLS || candidate.getStreamInfo() == StreamType.DASH) {
                        adaptive = candidate;
                        break;
                    }
                }

                // Only the first adaptive set is checked. If it is empty, later adaptive sets are
                // not tried, and the next step takes the first non-empty set of any type. Example:
                // with sets [DASH empty, HLS with streams, progressive], the HLS set is chosen.
                if (adaptive != null) {
                    if (adaptive.getStreams().isEmpty()) {
                        adaptive = null;
                    }
                }

                stream = adaptive;
            }

            if (stream == null) {
                MediaStreamSet firstNonEmpty = null;
                Iterator<MediaStreamSet> nonEmptyIterator = streamSets.iterator();

                while (nonEmptyIterator.hasNext()) {
                    MediaStreamSet candidate = nonEmptyIterator.next();
                    if (candidate.getStreams().isEmpty()) {
                        continue;
                    }

                    firstNonEmpty = candidate;
                    break;
                }

                stream = firstNonEmpty;
            }

            // Null here means every set is empty.
            if (stream == null) {
                throw new IllegalStateException("MediaStreams are empty");
            } else {
                // The chosen set's position is found by identifier, not by reference, so a
                // repeated identifier resolves to its first occurrence. The value stays -1 if
                // nothing matches.
                int streamSetIndex = -1;
                int index = 0;
                Iterator<MediaStreamSet> setIterator = streamSets.iterator();

                while (setIterator.hasNext()) {
                    MediaStreamSet streams = setIterator.next();
                    if (Intrinsics.areEqual(streams.getIdentifier(), stream.getIdentifier())) {
                        streamSetIndex = index;
                        break;
                    }

                    index = index + 1;
                }

                // The video id is searched across all sets, not only the chosen one.
                final String videoTrackId = selectedTracks.get(0);
                if (videoTrackId != null) {
                    StreamSource videoSource = TrackSelectionKt.findStream(streamSets, new Function1() {
                        public final boolean matches(@NotNull StreamSource it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            return Intrinsics.areEqual(it.getTrackId(), videoTrackId);
                        }

                        @Override
                        public Object invoke(Object o) {
                            return this.matches((StreamSource) o);
                        }
                    });
                    Integer resolution = null;
                    if (videoSource != null) {
                        Track track = videoSource.getTrack();
                        if (track instanceof VideoTrack) {
                            resolution = ((VideoTrack) track).getResolution();
                        }
                    }

                    // Only a positive resolution is used; null, zero or a negative value keeps the
                    // quality from params.
                    if (resolution != null && resolution != 0 && resolution >= 0) {
                        quality = resolution;
                    }
                }

                final String audioTrackId = selectedTracks.get(1);
                // Default audio target. It is also the reference value used further down to pick
                // an audio track when none was selected.
                int audioBit = 128000;
                if (audioTrackId != null) {
                    StreamSource audioSource = TrackSelectionKt.findStream(streamSets, new Function1() {
                        public final boolean matches(@NotNull StreamSource it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            return Intrinsics.areEqual(it.getTrackId(), audioTrackId);
                        }

                        @Override
                        public Object invoke(Object o) {
                            return this.matches((StreamSource) o);
                        }
                    });
                    Track audioTrack = audioSource != null ? audioSource.getTrack() : null;
                    if (audioTrack != null) {
                        // The bitrate of whatever track the id names is used, and it becomes the
                        // target for selectStream.
                        audioBit = audioTrack.getBitrate();
                    }
                }

                // stream.getStreams() is non-empty at this point, so selectStream always has a
                // candidate.
                StreamSource source = selectStream(stream.getStreams(), quality, audioBit, force);
                // The mutable copy leaves the caller's map untouched. For ads, keys 2 and 3 are
                // added with null values rather than removed.
                Map trackMap = MapsKt.toMutableMap(selectedTracks);
                if (media.isAd()) {
                    trackMap.put(2, null);
                    trackMap.put(3, null);
                }

                // Track ids are filled in only when the caller selected neither video nor audio.
                // Otherwise the map keeps the caller's entries as given.
                if (trackId == null) {
                    Track selectedTrack = source.getTrack();
                    if (selectedTrack instanceof VideoTrack) {
                        trackMap.put(0, source.getTrack().getId());
                        // Audio tracks are gathered from the chosen set only.
                        List<AudioTrack> audioTracks = new ArrayList<>();
                        Iterator<StreamSource> streamIterator = stream.getStreams().iterator();

                        while (streamIterator.hasNext()) {
                            StreamSource it = streamIterator.next();
                            Track track = it.getTrack();
                            AudioTrack candidate = track instanceof AudioTrack ? (AudioTrack) track : null;
                            if (candidate != null) {
                                audioTracks.add(candidate);
                            }
                        }

                        // If the chosen set has no audio tracks, key 1 is left as it was.
                        if (!audioTracks.isEmpty()) {
                            AudioTrack defaultTrack = null;
                            Iterator<AudioTrack> defaultIterator = audioTracks.iterator();

                            while (defaultIterator.hasNext()) {
                                AudioTrack it = defaultIterator.next();
                                if (it.isDefault()) {
                                    defaultTrack = it;
                                    break;
                                }
                            }

                            String defaultTrackId = defaultTrack != null ? defaultTrack.getId() : null;
                            // When no audio track is marked default, the one whose bitrate is
                            // nearest audioBit is used; ties keep the earlier track because the
                            // comparison is strict. Example: audioBit 128000 with tracks at 64000,
                            // 96000 and 192000 gives differences 64000, 32000 and 64000, so 96000
                            // wins.
                            if (defaultTrackId == null) {
                                Iterator<AudioTrack> minIterator = audioTracks.iterator();
                                AudioTrack closest;
                                if (!minIterator.hasNext()) {
                                    closest = null;
                                } else {
                                    closest = minIterator.next();
                                    if (minIterator.hasNext()) {
                                        int minValue = Math.abs(closest.getBitrate() - audioBit);

                                        do {
                                            AudioTrack next = minIterator.next();
                                            int value = Math.abs(next.getBitrate() - audioBit);
                                            if (minValue > value) {
                                                closest = next;
                                                minValue = value;
                                            }
                                        } while (minIterator.hasNext());
                                    }
                                }

                                defaultTrackId = closest != null ? closest.getId() : null;
                            }

                            trackMap.put(1, defaultTrackId);
                        }
                    } else if (selectedTrack instanceof AudioTrack) {
                        // An audio-only pick records its id under key 1 and leaves key 0 unset.
                        trackMap.put(1, source.getTrackId());
                    }
                }

                List<MediaStreamSet> mediaStreamSets = media.getMediaStreamSets();
                MultiTrackSet multiTrackSet;
                String multiTrackId;
                // Ads get no multi-track id, and further down no manifest resource or media meta
                // either.
                if (!media.isAd() && (multiTrackSet = media.getMultiTrackSet()) != null) {
                    multiTrackId = multiTrackSet.getId();
                } else {
                    multiTrackId = null;
                }
                List subtitles = media.getMediaTexts();
                // Normalization parameters are passed only when the AUDIO_PROCESSOR feature is
                // present.
                AudioNormalizeParams normalizeParams = media.getFeatures().contains(PlayerFeature.AUDIO_PROCESSOR) ? media.getAudioNormalizeParams() : null;
                Set features = media.getFeatures();
                // INDEPENDENT_SEGMENTS is kept only when the meta source equals the fixed name,
                // compared ignoring case. For every other source, that feature is filtered out and
                // the rest are kept.
                if (!StringsKt.equals("NAVER", media.getMetaSource(), true)) {
                    Collection filtered = new ArrayList<>();
                    Iterator featureIterator = features.iterator();

                    while (featureIterator.hasNext()) {
                        Object feature = featureIterator.next();
                        if (feature != PlayerFeature.INDEPENDENT_SEGMENTS) {
                            filtered.add(feature);
                        }
                    }

                    features = CollectionsKt.toSet(filtered);
                }

                DefaultMediaStreamSource result = new DefaultMediaStreamSource(
                        mediaStreamSets,
                        multiTrackId,
                        subtitles,
                        normalizeParams,
                        media.isLive(),
                        null,
                        source,
                        trackMap,
                        streamSetIndex,
                        features,
                        media.isAd() ? null : media.getManifestResource(),
                        media.isAd() ? null : media.getMediaMeta(),
                        media.getMediaResource(),
                        media.getMediaDimension(),
                        32,
                        null
                );
                String fallbackName = null;
                // Only non-live, non-ad media take the title as name; all others get null.
                result.setName(!media.isLive() && !media.isAd() && !media.isLive() ? media.getMediaMeta().getTitle() : fallbackName);
                result.setLive(media.isAd());
                // Extras are merged into the result's own map, adding to or overwriting what it
                // already holds.
                if (!media.getExtras().isEmpty()) {
                    result.getExtras().putAll(media.getExtras());
                }

                return result;
            }
        }
    }

    /**
     * Same mask scheme as buildMultiPlaybackWithDefaults, plus bit 8. Bit 8 replaces force with
     * PlayerFlags.isLegacyDevice() regardless of the value passed in.
     */
    public static DefaultMediaStreamSource buildPlaybackWithDefaults(
            Media media,
            Map selectedTracks,
            PlaybackParams params,
            boolean force,
            int defaultFlags,
            Object unused
    ) throws IllegalArgumentException, IllegalStateException {
        if ((defaultFlags & 2) != 0) {
            selectedTracks = MapsKt.emptyMap();
        }

        if ((defaultFlags & 4) != 0) {
            params = null;
        }

        if ((defaultFlags & 8) != 0) {
            force = PlayerFlags.isLegacyDevice();
        }

        return buildPlayback(media, selectedTracks, params, force);
    }

    /**
     * Picks one stream. Without force, the first stream whose track is marked default wins. With
     * force, or when no track is marked default, DefaultSelector decides by audio bitrate or video
     * resolution.
     */
    private static final StreamSource selectStream(final List<StreamSource> streams, final int videoResolution, final int audioBitrate, boolean force) {
        // Invoked only when force is set or the default-track scan finds nothing.
        class DefaultSelector extends Lambda<StreamSource> implements Function0<StreamSource> {
            @Override
            @NotNull
            public final StreamSource invoke() {
                // An empty list counts as all audio. That path then calls first() on an empty
                // list, which throws NoSuchElementException; buildPlayback never passes an empty
                // list.
                boolean allAudio = true;
                if (!streams.isEmpty()) {
                    Iterator<StreamSource> audioIterator = streams.iterator();

                    while (audioIterator.hasNext()) {
                        StreamSource candidate = audioIterator.next();
                        if (!candidate.isAudioTrack()) {
                            allAudio = false;
                            break;
                        }
                    }
                }

                StreamSource selected;
                if (allAudio) {
                    // Audio-only: take the stream whose bitrate is closest to the requested one.
                    Iterator<StreamSource> minIterator = streams.iterator();
                    StreamSource closest;
                    if (!minIterator.hasNext()) {
                        closest = null;
                    } else {
                        closest = minIterator.next();
                        if (minIterator.hasNext()) {
                            // Example: bitrates 64000, 128000 and 256000 with audioBitrate 128000
                            // give differences 64000, 0 and 128000, so the 128000 stream is
                            // chosen. On a tie the earlier stream stays.
                            int minValue = Math.abs(closest.getTrack().getBitrate() - audioBitrate);

                            do {
                                StreamSource next = minIterator.next();
                                int value = Math.abs(next.getTrack().getBitrate() - audioBitrate);
                                if (minValue > value) {
                                    closest = next;
                                    minValue = value;
                                }
                            } while (minIterator.hasNext());
                        }
                    }

                    selected = closest;
                    if (selected == null) {
                        selected = (StreamSource) CollectionsKt.first(streams);
                    }
                } else {
                    // A list with any non-audio stream goes to VideoTrackSelector with the
                    // DEFAULT_HIGH policy, and the requested resolution is passed in both
                    // resolution arguments.
                    VideoTrackSelector selector = VideoTrackSelector.INSTANCE;
                    List<StreamSource> candidates = streams;
                    int resolution = videoResolution;
                    selected = selector.findVideoTrack(candidates, resolution, VideoTrackSelector.SelectionPolicy.DEFAULT_HIGH, resolution);
                }

                return selected;
            }

            DefaultSelector() {
                super(0);
            }
        }

        final DefaultSelector defaultSelector = new DefaultSelector();
        StreamSource result;
        if (force) {
            result = defaultSelector.invoke();
        } else {
            result = null;
            // Without force, a track flagged default overrides the resolution and bitrate targets
            // entirely.
            if (streams.size() > 0) {
                Iterator<StreamSource> defaultIterator = streams.iterator();

                while (defaultIterator.hasNext()) {
                    StreamSource it = defaultIterator.next();
                    if (!it.getTrack().isDefault()) {
                        continue;
                    }

                    result = it;
                    break;
                }
            }

            if (result == null) {
                result = defaultSelector.invoke();
            }
        }

        return result;
    }

    /**
     * Bit 4 restores the 128000 audio target and bit 8 turns force off; other bits and the last
     * argument have no effect.
     */
    static StreamSource selectStream$default(
            List<StreamSource> streams,
            int videoResolution,
            int audioBitrate,
            boolean force,
            int defaultFlags,
            Object unused
    ) {
        if ((defaultFlags & 4) != 0) {
            audioBitrate = 128000;
        }

        if ((defaultFlags & 8) != 0) {
            force = false;
        }

        return selectStream(streams, videoResolution, audioBitrate, force);
    }
}
