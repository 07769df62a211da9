package ads;

import android.view.ViewGroup;

public interface AdSurface {
    @w20.l_2 ViewGroup getContainer();
    
    void attachTo(@w20.l_2 ViewGroup container);

    void addListener(@w20.l_2 Listener listener);
    void removeListener(@w20.l_2 Listener listener);

    boolean isReady();

    void setSize(int width, int height);
    
    int getWidth();
    int getHeight();
    
    /**
     * onEvent carries no arguments, so listeners must query the surface, for example isReady, for
     * state.
     */
    interface Listener {
        void onEvent();
    }
}
