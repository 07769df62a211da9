/*
 * Wraps one parsed component as a metadata item whose type is a fixed prefix followed by the
 * component's id, set at construction. Equality, hashing and the event accessors all go through
 * the component. toBytes uses the shared Metadata2 helper, so it returns data only when data is a
 * byte array.
 */
package app.media2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlatformMetadata implements Metadata2 {
   @Nullable
   private Object data;
   @NotNull
   private final String type;
   @NotNull
   private final ViewerViewModel component;

   /**
    * Mask bit 1 keeps the current component; copy then recomputes the type from whichever
    * component it receives.
    */
   public static PlatformMetadata copy$default(PlatformMetadata metadata, ViewerViewModel component, int mask, Object marker) {
      if ((mask & 1) != 0) {
         component = metadata.component;
      }

      return metadata.copy(component);
   }

   @Override
   @Nullable
   public byte[] toBytes() {
      return Metadata2.MetadataBytes.toBytes((Metadata2)this);
   }

   public PlatformMetadata(@NotNull ViewerViewModel component) {
      this.component = component;
      // Two components with the same id give the same type, so upsert keeps only the later of
      // them.
      this.type = "com.naver.prismplayer.metadata." + component.getComponentId();
   }

   @NotNull
   public final ViewerViewModel getComponent() {
      return this.component;
   }

   @NotNull
   public final PlatformMetadata copy(@NotNull ViewerViewModel component) {
      return new PlatformMetadata(component);
   }

   @NotNull
   public final ViewerViewModel component1() {
      return this.component;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Equality ignores data and type; because type comes from the component, equal components
      // also mean equal types.
      if (this != other) {
         if (other instanceof PlatformMetadata) {
            PlatformMetadata metadata = (PlatformMetadata)other;
            if (Intrinsics.areEqual(this.component, metadata.component)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @NotNull
   public final String getComponentId() {
      return this.component.getComponentId();
   }

   @NotNull
   public final List<DrmInfo> getEvents() {
      return this.component.getEvents();
   }

   @Override
   @Nullable
   public Object getData() {
      return this.data;
   }

   @Override
   @NotNull
   public String getType() {
      return this.type;
   }

   /**
    * True when the component ended up with no events, which also happens when every event in its
    * JSON failed to parse.
    */
   public final boolean hasNoEvents() {
      return this.component.getEvents().isEmpty();
   }

   @Override
   public int hashCode() {
      ViewerViewModel component = this.component;
      return component != null ? component.hashCode() : 0;
   }

   @Override
   @NotNull
   public String toString() {
      return "MetaPlatformMetadata(component=" + this.component + ")";
   }
}
