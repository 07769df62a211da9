/*
 * Three ad failure categories, stored by AdException as its errorType.
 */
package ads;

public enum AdErrorType {
    LOAD,
    PLAY,
    STREAM,

    ;
}
