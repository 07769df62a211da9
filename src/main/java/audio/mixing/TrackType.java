package audio.mixing;

/**
 * Marker of a setting that an audio processor applies to the audio track, such as
 * {@link AudioNormalizeParams}. A player's selected tracks are a set of these.
 */
public interface TrackType {
}
