package ads;

/**
 * Error listeners and event callbacks are registered separately, and each add has a matching
 * remove.
 */
public interface AdDisplay {
    void init();

    void setContainer(@w20.l_2 AdContainer container);
    
    void clearContainer();
    
    @w20.m_2 AdInfo2 getAdSurface();

    void addEventListener(@w20.l_2 AdException.AdErrorListener listener);
    void removeEventListener(@w20.l_2 AdException.AdErrorListener listener);
    
    void addCallback(@w20.l_2 AdEvent.Listener listener);
    
    void removeCallback(@w20.l_2 AdEvent.Listener callback);

    void release();
}
