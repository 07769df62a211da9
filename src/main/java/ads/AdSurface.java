/*
 * Interface for an ad surface: its ViewGroup, attaching to a container, a readiness flag, width
 * and height, and listeners with a no-argument event.
 */
package ads;

import android.view.ViewGroup;

public interface AdSurface {
    @org.jetbrains.annotations.NotNull ViewGroup getContainer();
    
    void attachTo(@org.jetbrains.annotations.NotNull ViewGroup container);

    void addListener(@org.jetbrains.annotations.NotNull Listener listener);
    void removeListener(@org.jetbrains.annotations.NotNull Listener listener);

    boolean isReady();

    void setSize(int width, int height);
    
    int getWidth();
    int getHeight();
    
    interface Listener {
        void onEvent();
    }
}
