/*
 * Wraps a possibly null list of typed component entries and turns one of them into adapter items.
 * findComponents scans the list for the first entry whose type equals the requested
 * ViewerComponentType, then hands the label flag and click callback to that entry's
 * ViewerComponent, which builds the items. A missing list, a missing match or a missing component
 * body each yields an empty list instead. The other members give value behaviour over the single
 * list: copying, equality, hashing, text form and an emptiness test.
 */
package viewer.contents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import adapter.BaseItem;

public final /* data */ class ComponentListResult {
    @Nullable
    private final List<ComponentResult> components;

    public ComponentListResult(@Nullable List<ComponentResult> components) {
        
        this.components = components;
    }

    @Nullable
    public final List<ComponentResult> getComponents() {
        return this.components;
    }

    @NotNull
    public final List<BaseItem<?>> findComponents(@NotNull ViewerComponentType type, boolean showLabel, @Nullable Function1<? super BaseItem<?>, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(type, "type");
        List<BaseItem<?>> items = new ArrayList();
        List<ComponentResult> componentList = this.components;
        if (componentList != null) {
            // This linear search leaves component null when the iterator runs out, so the null
            // check below covers both the no-match case and an empty list.
            Iterator it = componentList.iterator();
            Object component;
            while (true) {
                if (!it.hasNext()) {
                    component = null;
                    break;
                }
                component = it.next();
                if (((ComponentResult) component).getTypeValue() == type) {
                    break;
                }
            }
            ComponentResult componentResult = (ComponentResult) component;
            if (componentResult != null) {
                ViewerComponent componentValue = componentResult.getComponentRef();
                // An entry that has a type but no component body yields the fresh empty list
                // rather than null, which keeps the NotNull contract.
                if (componentValue == null) {
                    return items;
                }
                return componentValue.createComponents(showLabel, onItemClick);
            }
        }
        return items;
    }

    /**
     * Only bit 4 of the mask is checked; when it is set, the click callback becomes null before
     * delegating to findComponents.
     */
    public static List findComponentsDefaults(ComponentListResult componentListResult, ViewerComponentType viewerComponentType, boolean z, Function1 function1, int i, Object obj) {
        if ((i & 4) != 0) {
            function1 = null;
        }
        return componentListResult.findComponents(viewerComponentType, z, function1);
    }

    /**
     * Bit 1 of the mask keeps this instance's list; otherwise the list passed in is used as is,
     * even when it is null.
     */
    public static ComponentListResult copyDefaults(ComponentListResult componentListResult, List components, int i, Object obj) {
        if ((i & 1) != 0) {
            components = componentListResult.components;
        }
        return componentListResult.copy(components);
    }

    @NotNull
    public final ComponentListResult copy(@Nullable List<ComponentResult> list) {
        return new ComponentListResult(list);
    }

    @Nullable
    public final List<ComponentResult> getComponentList() {
        // Returns the same list reference as getComponents.
        return this.components;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof ComponentListResult)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.components, ((ComponentListResult) obj).components)) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasNoComponents() {
        List<ComponentResult> list = this.components;
        return list == null || list.isEmpty();
    }

    @Override
    public int hashCode() {
        List<ComponentResult> list = this.components;
        // A null list hashes to 0, consistent with equals, which treats two null lists as equal.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerComponentListResult(components=" + this.components + ")";
    }
}
