/*
 * Wraps an ExoPlayer audio processor chain and forwards every call to it, while also handing each
 * new speed and pitch to a separate array of the app's own audio processors. Those processors are
 * not returned by getAudioProcessors, so the sink sees only the base chain's list.
 */
package app.exoplayer;


import audio.mixing.AudioProcessor;
import com.google.android.exoplayer2.audio.DefaultAudioSink;

import com.google.android.exoplayer2.PlaybackParameters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParameterAwareProcessorChain
implements DefaultAudioSink.AudioProcessorChain {
    @NotNull
    private final DefaultAudioSink.AudioProcessorChain baseChain;
    private final AudioProcessor[] processors;

    public ParameterAwareProcessorChain(@NotNull DefaultAudioSink.AudioProcessorChain baseAudioProcessorChain, @Nullable AudioProcessor[] processors) {
        this.baseChain = baseAudioProcessorChain;
        this.processors = processors;
    }

    @Override
    @NotNull
    public PlaybackParameters applyPlaybackParameters(@NotNull PlaybackParameters playbackParameters) {
        // The base chain is updated first. A null array means only the base chain changes.
        this.baseChain.applyPlaybackParameters(playbackParameters);
        AudioProcessor[] processorArray = this.processors;
        if (processorArray != null) {
            int count = processorArray.length;
            int index = 0;
            while (index < count) {
                AudioProcessor audioProcessor = processorArray[index];
                ++index;
                // Every processor gets speed as the first argument and pitch as the second.
                audioProcessor.setStereoVolume(playbackParameters.speed, playbackParameters.pitch);
            }
        }
        // The result is the parameters that were passed in, not the value the base chain returned.
        return playbackParameters;
    }

    @Override
    public long getMediaDuration(long playoutDuration) {
        return this.baseChain.getMediaDuration(playoutDuration);
    }

    @Override
    public long getSkippedOutputFrameCount() {
        return this.baseChain.getSkippedOutputFrameCount();
    }

    @Override
    public boolean applySkipSilenceEnabled(boolean skipSilenceEnabled) {
        return this.baseChain.applySkipSilenceEnabled(skipSilenceEnabled);
    }

    @Override
    @NotNull
    public com.google.android.exoplayer2.audio.AudioProcessor[] getAudioProcessors() {
        com.google.android.exoplayer2.audio.AudioProcessor[] audioProcessorArray = this.baseChain.getAudioProcessors();
        return audioProcessorArray;
    }
}
