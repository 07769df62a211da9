/*
 * Immutable value holding the five pieces of an LCS request: url, referer, prevUrl, lcsUrl and the
 * LcsReason that triggered it. Only referer may be null. equals, hashCode and toString cover all
 * five fields, and copy$default builds a changed copy by filling in unchanged fields from a mask.
 */
package app.calredex.viewer;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestLcsInfo {
	public RequestLcsInfo(@NotNull String url, @Nullable String referer, @NotNull String prevUrl, @NotNull String lcsUrl, @NotNull LcsReason reason) {
		this.url = url;
		this.referer = referer;
		this.prevUrl = prevUrl;
		this.lcsUrl = lcsUrl;
		this.reason = reason;
	}

	public final @NotNull String getUrl() {
		return this.url;
	}

	public final @Nullable String getReferer() {
		return this.referer;
	}

	public final @NotNull String getPrevUrl() {
		return this.prevUrl;
	}

	public final @NotNull String getLcsUrl() {
		return this.lcsUrl;
	}

	/** What the LCS call sends: its lcsUrl (the event URL CalreDexLcsApi gets). */
	public final @NotNull String getBody() {
		return this.lcsUrl;
	}

	public final @NotNull LcsReason getReason() {
		return this.reason;
	}

	public final @NotNull RequestLcsInfo copy(@NotNull String url, @Nullable String referer, @NotNull String prevUrl, @NotNull String lcsUrl, @NotNull LcsReason reason) {
		return new RequestLcsInfo(url, referer, prevUrl, lcsUrl, reason);
	}

	/**
	 * Each set mask bit keeps the existing field instead of the argument: 1 url, 2 referer, 4
	 * prevUrl, 8 lcsUrl, 16 reason. Example: mask 18 keeps referer and reason and takes the other
	 * three from the arguments.
	 */
	public static RequestLcsInfo copy$default(RequestLcsInfo info, String url, String referer, String prevUrl, String lcsUrl, LcsReason reason, int mask, Object marker) {
		if ((mask & 1) != 0) {
			url = info.url;
		}

		if ((mask & 2) != 0) {
			referer = info.referer;
		}

		if ((mask & 4) != 0) {
			prevUrl = info.prevUrl;
		}

		if ((mask & 8) != 0) {
			lcsUrl = info.lcsUrl;
		}

		if ((mask & 16) != 0) {
			reason = info.reason;
		}

		return info.copy(url, referer, prevUrl, lcsUrl, reason);
	}

	@Override
	public @NotNull String toString() {
		// Labels the output CalreDexViewerRequestLcsInfo rather than the class's own name.
		return "CalreDexViewerRequestLcsInfo(url=" + this.url + ", referer=" + this.referer + ", prevUrl=" + this.prevUrl + ", lcsUrl=" + this.lcsUrl + ", reason=" + this.reason + ")";
	}

	@Override
	public int hashCode() {
		// Combines the fields in declaration order with factor 31; a null referer adds 0, so it is
		// still consistent with equals.
		int result = this.url.hashCode();
		result = result * 31 + (this.referer == null ? 0 : this.referer.hashCode());
		result = result * 31 + this.prevUrl.hashCode();
		result = result * 31 + this.lcsUrl.hashCode();
		return result * 31 + this.reason.hashCode();
	}

	@Override
	public boolean equals(@Nullable Object that) {
		if (this == that) {
			return true;
		} else if (!(that instanceof RequestLcsInfo)) {
			return false;
		} else {
			RequestLcsInfo other = (RequestLcsInfo)that;
			if (!Intrinsics.areEqual(this.url, other.url)) {
				return false;
			} else if (!Intrinsics.areEqual(this.referer, other.referer)) {
				return false;
			} else if (!Intrinsics.areEqual(this.prevUrl, other.prevUrl)) {
				return false;
			} else if (!Intrinsics.areEqual(this.lcsUrl, other.lcsUrl)) {
				return false;
			} else {
				// Enum constants are unique, so identity comparison is enough for the reason.
				return this.reason == other.reason;
			}
		}
	}

	/**
	 * Only referer is nullable; the other four are required by the constructor.
	 */
	private final @NotNull String url;
	private final @Nullable String referer;
	private final @NotNull String prevUrl;
	private final @NotNull String lcsUrl;
	private final @NotNull LcsReason reason;
}
