package viewer.contents;

import java.util.List;

import oy.Function1;
import px.Unit;
import w20.NotNull;
import w20.Nullable;
import item.BaseItem;

public interface ViewerComponent {
    
    /**
     * Builds list items for one component; onItemClick may be null.
     */
    @NotNull
    public List<BaseItem<?>> createComponents(boolean showLabel, @Nullable Function1<? super BaseItem<?>, Unit> onItemClick);
    
}
