/*
 * Exposes the simple name of ErrorType as a shared log tag.
 */
package api;

public final class LogTags {

    private static final String tag = ErrorType.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }
}
