/*
 * Exposes the numeric id by which chat list rows are matched.
 */
package shopping.live.chat;

public interface ChatItem {
    public long getId();
}
