/*
 * Interface for an ad holder that carries one ViewGroup and a collection of AdSurface items, each
 * with a setter and a non-null getter.
 */
package ads;

import android.view.ViewGroup;

import java.util.Collection;

public interface AdContainer {
    void setView(@org.jetbrains.annotations.NotNull ViewGroup viewGroup);
    void setViews(@org.jetbrains.annotations.NotNull Collection<? extends AdSurface> collection);
    @org.jetbrains.annotations.NotNull ViewGroup getView();
    
    @org.jetbrains.annotations.NotNull Collection<AdSurface> getViews();
}
