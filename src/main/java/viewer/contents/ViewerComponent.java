/*
 * Contract for a section body that turns itself into adapter items, producing either its header or
 * its rows depending on showLabel.
 */
package viewer.contents;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import adapter.BaseItem;

public interface ViewerComponent {
    
    @NotNull
    public List<BaseItem<?>> createComponents(boolean showLabel, @Nullable Function1<? super BaseItem<?>, Unit> onItemClick);
    
}
