/*
 * Adds a single setter for the chat-enabled flag.
 */
package solrera;

import app.viewer.state.ViewerStateSink;

public interface SolreRaChatListener extends SolreRaState, ViewerStateSink {
    void setChatEnabled(boolean isVisible);
}
