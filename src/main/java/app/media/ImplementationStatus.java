/*
 * Five plain enum constants with no fields or behaviour of their own.
 */
package app.media;

public enum ImplementationStatus {
    STABLE,
    EXPERIMENTAL,
    NOT_IMPLEMENTED_YET,
    UNSUPPORTED,
    TEST
}
