/*
 * Takes the decoder list that ExoPlayer's default selector gives for a mime type and drops its
 * first entry when the stored feature set lacks the hardware decoder feature for that track kind.
 * getDecoderInfos does all the work, and the features are fixed when the object is built.
 */
package app.exoplayer;

import java.util.List;
import java.util.Set;

import app.media.PlayerFeature;

import kotlin.collections.CollectionsKt;

import logging.Logger2;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.util.MimeTypes;

public final class DecoderSelector
implements MediaCodecSelector {
    @NotNull
    private final Set<PlayerFeature> features;

    public DecoderSelector(@NotNull Set<? extends PlayerFeature> features) {
        // The set is kept as given, with no copy, so each later query reads whatever the set holds
        // at that moment.
        this.features = (Set<PlayerFeature>) features;
    }

    @Override
    @NotNull
    public List<MediaCodecInfo> getDecoderInfos(@NotNull String mimeType, boolean requiresSecure, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        boolean isVideo = MimeTypes.isVideo(mimeType);
        boolean isAudio = MimeTypes.isAudio(mimeType);
        // The default order is kept. For a mime type that is neither audio nor video, nothing is
        // removed.
        List<MediaCodecInfo> list = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecure, requiresTunnelingDecoder);
        List<MediaCodecInfo> mutableList = CollectionsKt.toMutableList(list);
        // Without the hardware decoder feature the first (primary) decoder is skipped
        boolean ignorePrimary = isVideo && !this.features.contains(PlayerFeature.VIDEO_HW_DECODER) || isAudio && !this.features.contains(PlayerFeature.AUDIO_HW_DECODER);
        // The size check keeps at least one decoder. For video without VIDEO_HW_DECODER, [hw, sw]
        // becomes [sw], but a lone [hw] is returned as is.
        if (ignorePrimary && mutableList.size() > 1) {
            String tag = "MediaEngine";
            String message = "Ignore primary decoder: `" + mutableList.get(0).name + "`";
            Logger2.log$default(tag, message, null, 4, null);
            mutableList.remove(0);
        }
        return mutableList;
    }

    @NotNull
    public final Set<PlayerFeature> getFeatures() {
        return this.features;
    }
}
