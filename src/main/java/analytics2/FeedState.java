/*
 * Two states, FEED and END, with no data or behaviour attached.
 */
package analytics2;

public enum FeedState {
    FEED, END
}
