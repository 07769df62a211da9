/*
 * Pairs an optional ViewerComponentType tag with an optional ViewerComponent body.
 * ComponentListResult matches entries on the tag and asks the body for adapter items. Gson builds
 * instances through the deserializer named in the JsonAdapter annotation, not by reflecting over
 * fields. The remaining members give value behaviour over the two fields.
 */
package viewer.contents;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.contents.CalreDexViewerComponentResultDeserializer;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@com.google.gson.annotations.JsonAdapter(CalreDexViewerComponentResultDeserializer.class)
public final /* data */ class ComponentResult {
    @Nullable
    private final ViewerComponentType type;
    @Nullable
    private final ViewerComponent component;

    public ComponentResult(@Nullable ViewerComponentType type, @Nullable ViewerComponent component) {
        
        this.type = type;
        this.component = component;
    }

    @Nullable
    public final ViewerComponentType getType() {
        return this.type;
    }

    @Nullable
    public final ViewerComponent getComponent() {
        return this.component;
    }
    
    /**
     * Reads the same field as getType; ComponentListResult.findComponents compares the requested
     * type against this accessor.
     */
    @Nullable public final ViewerComponentType getTypeValue() {
        return this.type;
    }
    
    /**
     * Reads the same field as getComponent; findComponents calls createComponents on the body
     * returned here.
     */
    @Nullable public final ViewerComponent getComponentRef() {
        return this.component;
    }

    /**
     * Bit 1 keeps the current type and bit 2 keeps the current component; with mask 3 the copy
     * equals this instance, and with mask 0 only the arguments are used.
     */
    public static ComponentResult copyDefaults(ComponentResult componentResult, ViewerComponentType viewerComponentType, ViewerComponent viewerComponent, int i, Object obj) {
        if ((i & 1) != 0) {
            viewerComponentType = componentResult.type;
        }
        if ((i & 2) != 0) {
            viewerComponent = componentResult.component;
        }
        return componentResult.copy(viewerComponentType, viewerComponent);
    }
 
    @NotNull
    public final ComponentResult copy(@Nullable ViewerComponentType type, @Nullable ViewerComponent component) {
        return new ComponentResult(type, component);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (!(obj instanceof ComponentResult)) {
                return false;
            }
            ComponentResult componentResult = (ComponentResult) obj;
            // The type is an enum constant, so comparing by reference is enough, while the
            // component is compared with null-safe equals.
            if (this.type != componentResult.type || !Intrinsics.areEqual(this.component, componentResult.component)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        ViewerComponentType viewerComponentType = this.type;
        // For example, with a null type and a null component the result is 0*31 + 0 = 0.
        int hashCode = (viewerComponentType == null ? 0 : viewerComponentType.hashCode()) * 31;
        ViewerComponent viewerComponent = this.component;
        return hashCode + (viewerComponent != null ? viewerComponent.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexViewerComponentResult(type=" + this.type + ", component=" + this.component + ")";
    }
}
