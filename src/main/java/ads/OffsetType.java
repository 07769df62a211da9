/*
 * Two offset kinds; the constants carry no fields or behavior.
 */
package ads;

public enum OffsetType {
    CONTENT_ELAPSED_TIME,
    POSITION_OFFSET,

    ;
}
