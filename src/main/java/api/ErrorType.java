package api;

/**
 * The API error kind whose simple name LogTags logs under ("ErrorType"). No file calls a member of
 * it, so it has none.
 */
public final class ErrorType {
    private ErrorType() {
    }
}
