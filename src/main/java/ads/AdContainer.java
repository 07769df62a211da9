package ads;

import android.view.ViewGroup;

import java.util.Collection;

/**
 * setViews accepts a collection of any AdSurface subtype, while getViews returns it typed as
 * AdSurface.
 */
public interface AdContainer {
    void setView(@w20.l_2 ViewGroup viewGroup);
    void setViews(@w20.l_2 Collection<? extends AdSurface> collection);
    @w20.l_2 ViewGroup getView();
    
    @w20.l_2 Collection<AdSurface> getViews();
}
