/*
 * Four states that a reply-button change reports through onReplyButtonChanged.
 */
package app.event;

public enum ReplyButtonType {
    REPLAY, NEXT_VIDEO, ERROR,NONE
}
