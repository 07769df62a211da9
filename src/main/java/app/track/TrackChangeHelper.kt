/*
 * Turns ExoPlayer's grouped track list into flat video, audio and text track lists and applies the
 * user's choices to a DefaultTrackSelector as per-type overrides. prepare() clears the lists,
 * keeps the selector and Tracks, and runs buildTracks, which lists the usable tracks and puts a
 * synthetic adaptive track at the front of video and audio when there is more than one. The change
 * methods match a requested track against these lists and go through applyTrackSelection, which
 * records the choice in selectedTracks and replaces that type's override. Requests made before
 * prepare() are only stored, and rebaseTracks() replays them later.
 */
package app.track

import ads2.AudioTrack
import ads2.TextTrack
import ads2.Track
import ads2.TrackBundle as TrackSnapshot
import app.exoplayer.TrackTypes
import ads2.VideoTrack
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.MimeTypes
import logging.Logger2
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * The requested tracks passed in here are replayed by rebaseTracks() once prepare() has run.
 */
internal class TrackChangeHelper(
    private var requestedVideoTrack: VideoTrack? = null,
    private var requestedAudioTrack: AudioTrack? = null,
    private var trackSelector: DefaultTrackSelector? = null,
    private val dolbyVisionSupported: Boolean = false
) {
    companion object {
        private const val TAG = "TrackChangeHelper"

        /**
         * containsMatchIn is used with this pattern, so it matches a digits/digits run anywhere in
         * an id, such as "2/1" or "x3/4y".
         */
        private val ratioPattern = "\\d+/\\d+".toRegex()
    }

    /**
     * When false, buildTracks leaves CEA-608 text tracks out of the list.
     */
    var captionsEnabled = false
    /**
     * When false, buildTracks drops audio formats that have no language, codecs or sample MIME
     * type.
     */
    var mixedAudioEnabled = false

    /**
     * The last track actually passed to the selection path; rebaseTracks skips a request that
     * equals it.
     */
    private var lastVideoTrack: VideoTrack? = null
    private var lastAudioTrack: AudioTrack? = null
    /**
     * Set by prepare() and cleared by release(); until then change requests are only stored.
     */
    private var prepared = false
    /**
     * Source of the group indices held in each TrackUniqueId; overrides are built from its groups.
     */
    private var exoTracks: Tracks? = null

    /**
     * These are vars so fixTrackKinds can swap in rebuilt lists; the adaptive track is then added
     * to the new list.
     */
    private var videoTracks: MutableList<VideoTrack> = CopyOnWriteArrayList()
    private var audioTracks: MutableList<AudioTrack> = CopyOnWriteArrayList()
    private val textTracks: MutableList<TextTrack> = CopyOnWriteArrayList()

    // Selected unique id per track type (0 = video, 1 = audio, 2 = text)
    val selectedTracks = mutableMapOf(
        0 to "none",
        1 to "none",
        2 to "none"
    )

    private fun createOverride(uniqueId: TrackUniqueId): TrackSelectionOverride? {
        return exoTracks?.let {
            val adaptivePosition = uniqueId.groupIndex
            val adaptiveTrackIndex = uniqueId.trackIndex
            // Only a concrete track index gets an override
            if (adaptiveTrackIndex != -1 && adaptiveTrackIndex != -2) {
                // The caller checks the group index with isValidUniqueId first; a null result
                // makes applyOverride clear the type's overrides, so the selector picks tracks
                // freely.
                val mappedGroup = it.groups[adaptivePosition]
                TrackSelectionOverride(mappedGroup.mediaTrackGroup, adaptiveTrackIndex)
            } else null
        }
    }

    /**
     * Overrides of the given type are cleared before the new one is added, so each type has at
     * most one override; nothing happens without a selector.
     */
    private fun applyOverride(type: Int, selectionOverride: TrackSelectionOverride?, builder: DefaultTrackSelector.Parameters.Builder) {
        trackSelector?.let { trackSelector ->
            builder.apply {
                clearOverridesOfType(TrackTypes.remapCodeToType(type))
                selectionOverride?.let {
                    addOverride(it)
                }
            }.also { builder -> trackSelector.setParameters(builder) }
        }
    }

    /**
     * With override set, selectedTracks[0] points at the auto video track, so later builds mark it
     * as the chosen one.
     */
    private fun applyPreferredMimeType(sampleMimeType: String?, override: Boolean = false) {
        trackSelector?.let { trackSelector ->
            trackSelector.buildUponParameters()
                .setPreferredVideoMimeType(sampleMimeType)
                .build()
                .also { trackSelector.setParameters(it) }

            if (override) {
                val autoTrackId = videoTracks.firstOrNull { it.isAuto }?.uniqueId
                if (autoTrackId != null) {
                    selectedTracks[0] = autoTrackId
                }
            }
        }
    }

    // Once the adaptive track is selected, tracks marked as selected (2) are marked with 1 instead
    private fun fixTrackKinds(trackType: Int, trackKind: Int) {
        // Only an adaptive track whose kind is 2 triggers this; every video or audio track of kind
        // 2 then becomes 1, e.g. kinds [2, 0] become [1, 0] before the adaptive track with kind 2
        // is inserted.
        when (trackKind) {
            2 -> {
                if (trackType == 0) {
                    videoTracks = videoTracks.map {
                        it.toBuilder()
                            .setTrackKind(if (it.trackKind == 2) 1 else it.trackKind)
                            .build() as VideoTrack
                    }.run {
                        CopyOnWriteArrayList(this)
                    }
                } else if (trackType == 1) {
                    audioTracks = audioTracks.map {
                        it.toBuilder()
                            .setTrackKind(if (it.trackKind == 2) 1 else it.trackKind)
                            .build() as AudioTrack
                    }.run {
                        CopyOnWriteArrayList(this)
                    }
                }
            }
        }
    }

    /**
     * Checks in order: null id, no Tracks yet, then a group index outside exoTracks.groups,
     * logging the first failure.
     */
    private fun isValidUniqueId(uniqueId: TrackUniqueId?) = when {
        uniqueId == null -> {
            Logger2.w(TAG, "validateUniqueId: uniqueId is null")
            false
        }
        exoTracks == null -> {
            Logger2.w(TAG, "validateUniqueId: exoTracks is null")
            false
        }
        // getOrNull makes an out-of-range group index give false instead of throwing.
        exoTracks?.groups?.getOrNull(uniqueId.groupIndex) == null -> {
            Logger2.w(TAG, "validateUniqueId: no matched group index")
            false
        }
        else -> {
            true
        }
    }

    private fun hasAutoTrack(trackType: Int) = getTracksByType(trackType).any { it.isAuto }

    /**
     * Any type code other than 0, 1 or 2 gets an empty list, so lookups on it find nothing.
     */
    private fun getTracksByType(trackType: Int): List<Track> = when (trackType) {
        0 -> videoTracks
        1 -> audioTracks
        2 -> textTracks
        else -> emptyList()
    }

    /**
     * Every override takes the group of the first id; ids with track index -1 or -2 are dropped,
     * and null comes back when the list is empty or none of them is concrete.
     */
    private fun createOverrideFromIds(ids: List<TrackUniqueId>): TrackSelectionOverride? {
        if (ids.isEmpty()) return null
        return exoTracks?.let {
            val adaptivePosition = ids.first().groupIndex
            val adaptiveTrackIndices = ids
                .filter { it.trackIndex != -1 && it.trackIndex != -2 }
                .map { it.trackIndex }
            if (adaptiveTrackIndices.isNotEmpty()) {
                val mappedGroup = it.groups[adaptivePosition]
                TrackSelectionOverride(mappedGroup.mediaTrackGroup, adaptiveTrackIndices)
            } else null
        }
    }

    /**
     * The adaptive track takes its group index from the first listed track of its type and goes in
     * at position 0.
     */
    private fun addAdaptiveTracks() {
        // A single track gets no adaptive entry, because there is nothing to adapt between.
        if (videoTracks.size > 1) {
            val videoTrackIndex = TrackUniqueId.parse(videoTracks.first().uniqueId).groupIndex
            val selectedVideoTrackId = selectedTracks[0] ?: "none"
            val adaptiveTrack = videoTracks.first().let {
                createAdaptiveTrack(
                    trackType = 0,
                    groupIndex = videoTrackIndex,
                    track = it,
                    selectedTrackId = selectedVideoTrackId
                )
            }
            (adaptiveTrack as? VideoTrack)?.let {
                fixTrackKinds(0, it.trackKind)
                // fixTrackKinds runs first, so the added track is the only one of its type still
                // marked 2.
                videoTracks.add(0, it)
            }
        }
        if (audioTracks.size > 1) {
            val audioTrackIndex = TrackUniqueId.parse(audioTracks.first().uniqueId).groupIndex
            val selectedAudioTrackId = selectedTracks[1] ?: "none"
            val adaptiveTrack = audioTracks.first().let {
                createAdaptiveTrack(
                    trackType = 1,
                    groupIndex = audioTrackIndex,
                    track = it,
                    selectedTrackId = selectedAudioTrackId
                )
            }
            (adaptiveTrack as? AudioTrack)?.let {
                fixTrackKinds(1, it.trackKind)
                audioTracks.add(0, it)
            }
        }
    }

    /**
     * Returns null when the list already holds an auto track, so repeated builds do not stack
     * adaptive entries.
     */
    private fun createAdaptiveTrack(trackType: Int, groupIndex: Int, track: Track, selectedTrackId: String): Track? {
        // Track index -1 marks the adaptive id; createOverride turns that into no override at all.
        return if (!hasAutoTrack(trackType)) {
            val id = TrackUniqueId(
                trackType = trackType,
                groupIndex = groupIndex,
                trackIndex = -1,
                trackId = "adaptive"
            ).toString()
            // The adaptive track counts as selected unless another track was chosen
            val trackKind = if ((selectedTrackId == "none") || (selectedTrackId == id)) 2 else 0
            // Video gets width and height -1 and bitrate 0, so rebaseTracks never replays a
            // request for this track.
            when (trackType) {
                0 -> VideoTrack(
                    uniqueId = id,
                    bitrate = 0,
                    width = -1,
                    height = -1,
                    frameRate = 0.0f,
                    trackKind = trackKind,
                    auto = true,
                    mimeType = track.mimeType,
                    containerMimeType = track.containerMimeType
                )

                1 -> AudioTrack(
                    uniqueId = id,
                    bitrate = 0,
                    language = null,
                    channelCount = 0,
                    trackKind = trackKind,
                    auto = true,
                    mimeType = track.mimeType
                )

                else -> return null
            }
        } else {
            null
        }
    }

    private fun clearTracks() {
        videoTracks.clear()
        audioTracks.clear()
        textTracks.clear()
    }

    /**
     * With a null id, a track matches only if its track index is -2; otherwise it matches on the
     * parsed trackId or the full unique id, and the first match wins.
     */
    private fun findTrack(list: List<Track>, uniqueId: String?): Track? {
        val filter: (Track) -> Boolean = when {
            uniqueId == null -> { track: Track ->
                TrackUniqueId.parse(track.uniqueId).trackIndex == -2
            }
            else -> { track: Track ->
                TrackUniqueId.parse(track.uniqueId).trackId == uniqueId || track.uniqueId == uniqueId
            }
        }
        return list.firstOrNull(filter)
    }

    /**
     * Tracks are appended to the current lists, so prepare() clears them before calling this.
     */
    private fun buildTracks(exoTracks: Tracks) {
        exoTracks.groups.forEachIndexed { groupIndex, group ->
            val type = TrackTypes.remapTrackType(group.type)
            // Read before the isSupported check; selectedTracks outlives prepare() and release(),
            // so earlier choices shape the kinds of the rebuilt tracks.
            val preSelectedTrackId = selectedTracks[type] ?: "none"

            // A whole group the device cannot play adds no tracks of any kind.
            if (!group.isSupported) return@forEachIndexed

            for (index in 0 until group.length) {
                val supported = group.isTrackSupported(index)
                val selected = group.isTrackSelected(index)
                val format = group.getTrackFormat(index)

                if (!supported) {
                    Logger2.d(TAG, "buildTracks: format is not supported for this device. Format bitrate = ${format.bitrate} id = ${format.id}")
                    continue
                }

                val uniqueId = TrackUniqueId(trackType = type, groupIndex = groupIndex, trackIndex = index, trackId = format.id).toString()
                val trackKind = resolveTrackKind(uniqueId, preSelectedTrackId, if (selected) 2 else 0)

                when (type) {
                    0 -> {
                        // Tracks flagged as trick-play are left out, so they can never be picked
                        // or overridden.
                        if ((format.roleFlags and C.ROLE_FLAG_TRICK_PLAY) == C.ROLE_FLAG_TRICK_PLAY) {
                            // Skip trick-play tracks
                            continue
                        }
                        // The track is listed when at least one of bitrate, width or height is
                        // known.
                        if (format.bitrate != Format.NO_VALUE || format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
                            videoTracks.add(
                                VideoTrack(
                                    uniqueId = uniqueId,
                                    bitrate = format.bitrate,
                                    width = format.width,
                                    height = format.height,
                                    frameRate = format.frameRate,
                                    trackKind = trackKind,
                                    auto = false,
                                    mimeType = format.sampleMimeType,
                                    codecs = format.codecs,
                                    containerMimeType = format.containerMimeType
                                )
                            )
                        }
                    }

                    1 -> {
                        if (format.language == null && format.codecs == null && format.sampleMimeType == null) {
                            // Such tracks are only listed when mixed audio is enabled and the id looks like "n/m"
                            if (mixedAudioEnabled && format.id != null && ratioPattern.containsMatchIn(format.id!!)) {
                                // For these tracks the format id stands in as the language,
                                // because the format has none.
                                audioTracks.add(
                                    AudioTrack(
                                        uniqueId = uniqueId,
                                        bitrate = format.bitrate,
                                        language = format.id,
                                        name = format.label,
                                        channelCount = format.channelCount,
                                        trackKind = trackKind,
                                        auto = false,
                                        mimeType = format.sampleMimeType,
                                        codecs = format.codecs,
                                        sampleRateHz = format.sampleRate,
                                        containerMimeType = format.containerMimeType
                                    )
                                )
                            }
                        } else {
                            audioTracks.add(
                                AudioTrack(
                                    uniqueId = uniqueId,
                                    bitrate = format.bitrate,
                                    language = format.languageOrDefault(),
                                    name = format.label,
                                    channelCount = format.channelCount,
                                    trackKind = trackKind,
                                    auto = false,
                                    mimeType = format.sampleMimeType,
                                    codecs = format.codecs,
                                    sampleRateHz = format.sampleRate,
                                    containerMimeType = format.containerMimeType
                                )
                            )
                        }
                    }

                    2 -> {
                        // CEA-608 tracks are named by format id, while other text tracks use the
                        // label and take the container MIME type.
                        if (MimeTypes.APPLICATION_CEA608 == format.sampleMimeType) {
                            // CEA-608 tracks are only listed when captions are enabled
                            if (captionsEnabled) {
                                textTracks.add(
                                    TextTrack(
                                        uniqueId = uniqueId,
                                        name = format.id,
                                        language = format.language,
                                        trackKind = trackKind
                                    )
                                )
                            }
                        } else {
                            textTracks.add(
                                TextTrack(
                                    uniqueId = uniqueId,
                                    name = format.label,
                                    language = format.languageOrDefault(),
                                    trackKind = trackKind,
                                    mimeType = format.containerMimeType
                                )
                            )
                        }
                    }
                }
            }
        }
        // Runs after all groups, so the size checks in addAdaptiveTracks see the full lists.
        addAdaptiveTracks()
    }

    fun preferVideoMimeType(videoTrack: VideoTrack, override: Boolean) {
        // An auto track asks for Dolby Vision only when supported and otherwise passes null; a
        // specific track passes its own sample MIME type.
        val preferredVideoMimeType = if (videoTrack.isAuto) MimeTypes.VIDEO_DOLBY_VISION.takeIf { dolbyVisionSupported } else videoTrack.mimeType
        Logger2.d(TAG, "preferVideoMimeType: sampleMimeType=$preferredVideoMimeType")
        applyPreferredMimeType(preferredVideoMimeType, override)
    }

    /**
     * selectedTracks is not reset here, so the ids chosen before a rebuild decide which new tracks
     * get kind 2.
     */
    fun prepare(trackSelector: DefaultTrackSelector, exoTracks: Tracks, callback: ((TrackSnapshot) -> Unit)? = null) {
        clearTracks()
        this.trackSelector = trackSelector
        this.exoTracks = exoTracks
        buildTracks(exoTracks)
        TrackTypes.logTrackList(videoTracks, TAG, " ", "VideoTracks")
        TrackTypes.logTrackList(audioTracks, TAG, " ", "AudioTracks")
        TrackTypes.logTrackList(textTracks, TAG, " ", "TextTracks")
        prepared = true
        // The callback gets the lists as they stand after buildTracks and addAdaptiveTracks.
        callback?.invoke(TrackSnapshot(videoTracks, audioTracks, textTracks))
    }

    /**
     * Replays the stored requests after prepare(); video goes first, then audio.
     */
    fun rebaseTracks() {
        fun rebaseVideoTrack() {
            Logger2.d(TAG, "rebaseTracks: lastVideoInfo=${lastVideoTrack}, requestedVideoInfo=${requestedVideoTrack}")
            val videoTrack = requestedVideoTrack?.also {
                if (lastVideoTrack == it) return
                // A zero width or bitrate marks a placeholder request, and it is not replayed.
                if (it.width == 0 || it.bitrate == 0) return
            } ?: return
            changeVideoTrack(videoTrack)
        }

        fun rebaseAudioTrack() {
            val audioTrack = requestedAudioTrack ?: return
            if (lastAudioTrack != audioTrack) {
                Logger2.d(TAG, "rebaseTracks: lastAudioTrackInfo=${lastAudioTrack}, requestedAudioTrack=${audioTrack}")
                // An auto audio request is not replayed; the default selection already covers it.
                if (audioTrack.isAuto) return
                changeAudioTrack(audioTrack)
            }
        }
        rebaseVideoTrack()
        rebaseAudioTrack()
    }

    /**
     * Leaves selectedTracks, captionsEnabled and mixedAudioEnabled as they are, so they carry over
     * to the next prepare().
     */
    fun release() {
        clearTracks()
        prepared = false
        trackSelector = null
        exoTracks = null

        lastVideoTrack = null
        requestedVideoTrack = null
        lastAudioTrack = null
        requestedAudioTrack = null
    }

    /**
     * Returns true before prepare() even though nothing is applied yet; after that it returns the
     * result of applyTrackSelection.
     */
    fun changeAudioTrack(audioTrack: AudioTrack): Boolean {
        if (!prepared) {
            Logger2.d(TAG, "changeAudioTrack: not prepared")
            requestedAudioTrack = audioTrack
            return true
        }
        return if (audioTracks.isEmpty()) {
            Logger2.d(TAG, "changeAudioTrack: audioTracks is empty")
            false
        } else {
            requestedAudioTrack = audioTrack
            lastAudioTrack = audioTrack
            val finalTrack = findTrack(audioTracks, audioTrack.uniqueId) ?: run {
                // With no id match, higher similarity wins, then the smaller bitrate gap: for a
                // request at 128000 and equal similarity, 96000 (gap 32000) beats 192000 (gap
                // 64000).
                val bestFit = compareByDescending<AudioTrack> { it.similarityTo(audioTrack) }
                    .thenBy { abs(audioTrack.bitrate - it.bitrate) }
                // first() cannot fail here, because the empty case already returned false.
                audioTracks.asSequence().sortedWith(bestFit).first()
            }
            applyTrackSelection(1, finalTrack.uniqueId)
        }
    }

    /**
     * Works like changeAudioTrack, but an empty ranking returns false instead of throwing.
     */
    fun changeVideoTrack(videoTrack: VideoTrack): Boolean {
        if (!prepared) {
            Logger2.d(TAG, "changeVideoTrack: not prepared")
            requestedVideoTrack = videoTrack
            return true
        }
        return if (videoTracks.isEmpty()) {
            Logger2.d(TAG, "changeVideoTrack: videoTracks is empty")
            false
        } else {
            Logger2.d(TAG, "changeVideoTrack: videoTracks $videoTrack")
            requestedVideoTrack = videoTrack
            lastVideoTrack = videoTrack
            val finalTrack = findTrack(videoTracks, videoTrack.uniqueId) ?: run {
                val bestFit = compareByDescending<VideoTrack> { it.similarityTo(videoTrack) }
                    .thenBy { abs(videoTrack.bitrate - it.bitrate) }
                // The sort is stable, so ties in both keys keep list order and the adaptive track
                // at index 0 comes first.
                videoTracks.asSequence().sortedWith(bestFit).firstOrNull()
            } ?: return false
            applyTrackSelection(0, finalTrack.uniqueId)
        }
    }

    /**
     * The string goes straight to findTrack, so it has to equal a track's trackId or full unique
     * id; null looks for a track with index -2.
     */
    fun changeTextTrack(language: String?) = selectTrackById(2, language)

    /**
     * True only when a selector exists and the id's group is valid; selectedTracks is updated
     * before the override is applied.
     */
    private fun applyTrackSelection(trackType: Int, uniqueId: String): Boolean {
        Logger2.d(TAG, "changeTrack: uniqueId = $uniqueId")

        return trackSelector?.let { selector ->
            TrackUniqueId.parse(uniqueId).takeIf { isValidUniqueId(it) }?.apply {
                selectedTracks[trackType] = uniqueId
            }?.let { selectedId ->
                val selectionOverride = createOverride(selectedId)
                // The builder starts from the selector's current parameters, so overrides of other
                // types are kept.
                val parametersBuilder = selector.parameters.buildUpon()
                // applyOverride returns Unit, so any valid id reaches the != null check as true.
                applyOverride(trackType, selectionOverride, parametersBuilder)
            } != null
        } ?: run {
            Logger2.d(TAG, "changeTrack: arguments are invalid (trackSelector = $trackSelector")
            false
        }
    }

    /**
     * Fails with false when there is no selector or no listed track matches the string.
     */
    private fun selectTrackById(trackType: Int, uniqueId: String?): Boolean {
        if (trackSelector == null) {
            Logger2.d(TAG, "changeTrack: trackSelector = $trackSelector")
            return false
        }

        // Only tracks already listed by buildTracks can be picked, so excluded CEA-608 or
        // trick-play tracks cannot be chosen.
        val track = findTrack(getTracksByType(trackType), uniqueId)
        val finalUniqueId = track?.uniqueId ?: return false
        return applyTrackSelection(trackType, finalUniqueId)
    }

    // The pre-selected track, or any track while nothing is pre-selected and the kind is 1, is marked selected (2)
    private fun resolveTrackKind(uniqueId: String, selectedTrackId: String, trackKind: Int): Int {
        // buildTracks passes 0 or 2, so the result is 2 for the pre-selected id and otherwise the
        // player's own flag; a player-selected track stays 2 even when another id is pre-selected.
        if (uniqueId != selectedTrackId && (selectedTrackId != "none" || trackKind != 1)) {
            return trackKind
        }
        return 2
    }

    /**
     * "und" is the standard language code for undetermined, used when the format has no language.
     */
    private fun Format.languageOrDefault() = language ?: "und"
}
