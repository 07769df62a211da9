/*
 * Holds a private string constant with the merging cast provider's log tag.
 */
package cast;

public final class CastLogTags {

	private static final String TAG = "MergingCastProvider";

}
