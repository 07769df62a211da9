/*
 * Enumerates live stream kinds, each carrying a fixed lowercase string returned by getValue; all
 * nine strings differ, including the PIP-suffixed kinds from their base kinds.
 */
package live.model;

import org.jetbrains.annotations.NotNull;

public enum LiveStreamType {
	LIVE("live"),
	LIVE_REPLAY("livereplay"),
	LIVE_CLIP("liveclip"),
	SHORT_CLIP("jalvovan"),
	LIVE_PIP("livepip"),
	LIVE_REPLAY_PIP("livereplaypip"),
	SHORT_CLIP_PIP("clippip"),
	ALERT("alert"),
	COUPON_ALERT("cpnalert");

	@NotNull
	private final String value;

	LiveStreamType(String value) {
		this.value = value;
	}

	@NotNull
	public final String getValue() {
		return value;
	}
}
