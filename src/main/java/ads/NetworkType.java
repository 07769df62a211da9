package ads;

import org.jetbrains.annotations.NotNull;

/**
 * Stream-ad meta info that an ad loader puts in AdInfo2's extras under
 * "EXTRA_STREAM_META_INFO_KEY": where the ad flow of the stream stands.
 */
public interface NetworkType {
    @NotNull
    AdsFlowState getState();
}
