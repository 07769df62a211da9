/*
 * Enumerates the two live platform values the model can hold.
 */
package calredex.viewer.model;

public enum LivePlatform {
    NAVER,
    JAMLIVE
}
