/*
 * Three values that a next-button change reports through onNextButtonChanged.
 */
package app.event;

public enum  NextButtonType {
    NONE, OVERLAY, NEXT_VIDEO
}
