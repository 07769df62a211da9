/*
 * Contract for an ad display: init and release calls, container attach and clear, the current
 * nullable AdInfo2, and add/remove pairs for error listeners and event callbacks.
 */
package ads;

public interface AdDisplay {
    void init();

    void setContainer(@org.jetbrains.annotations.NotNull AdContainer container);
    
    void clearContainer();
    
    @org.jetbrains.annotations.Nullable AdInfo2 getAdSurface();

    void addErrorListener(@org.jetbrains.annotations.NotNull AdException.AdErrorListener listener);
    void removeErrorListener(@org.jetbrains.annotations.NotNull AdException.AdErrorListener listener);
    
    void addCallback(@org.jetbrains.annotations.NotNull AdEvent.Listener listener);
    
    void removeCallback(@org.jetbrains.annotations.NotNull AdEvent.Listener callback);

    void release();
}
