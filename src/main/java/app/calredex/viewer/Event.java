package app.calredex.viewer;

import org.jetbrains.annotations.Nullable;

/**
 * 이미 처리된 데이터가 다시 전달되는 것을 막기 위한 클래스
 * 이벤트를 받는 observer에서 최초로 받은 데이터는 처리하되, 이후 다시 데이터가 전달되면(최초로 받았던 데이터가 한번 처리됐으므로 handled가 true) 처리하지 않는다
 */
public class Event<T> {
    private boolean handled = false;
    private final T content;

    /**
     * 처리되지 않은 content만 처리하여 반환, 처리된 content는 null 반환
     */
    public final @Nullable T getContentIfNotHandled(){
        // Only the first call gets the content and every later call gets null. The flag is set
        // even when the content is null.
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
    /**
     * 처리 안하고 content 반환
     */
    public final T peekContent(){
        return content;
    }

    public Event(T content) {
        this.content = content;
    }

    public final boolean isHandled() {
        return handled;
    }
}
