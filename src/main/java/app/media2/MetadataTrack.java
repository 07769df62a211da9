/*
 * Holds one parsed track: its id, its type and its component list, with equality over all three
 * fields. copy and copy$default return new instances and leave this one unchanged.
 */
package app.media2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MetadataTrack {
   @NotNull
   private final String trackId;
   @NotNull
   private final String trackType;
   @NotNull
   private final List<ViewerViewModel> components;

   /**
    * Each set mask bit keeps the current field instead of the passed argument: 1 for trackId, 2
    * for trackType and 4 for components. For example, mask 5 keeps trackId and components and
    * takes only the new trackType.
    */
   public static MetadataTrack copy$default(MetadataTrack track, String trackId, String trackType, List components, int mask, Object marker) {
      if ((mask & 1) != 0) {
         trackId = track.trackId;
      }

      if ((mask & 2) != 0) {
         trackType = track.trackType;
      }

      if ((mask & 4) != 0) {
         components = track.components;
      }

      return track.copy(trackId, trackType, components);
   }

   /**
    * component1 through component3 return the fields in constructor order, which allows positional
    * destructuring.
    */
   @NotNull
   public final String component1() {
      return this.trackId;
   }

   @NotNull
   public final String component2() {
      return this.trackType;
   }

   @NotNull
   public final List<ViewerViewModel> component3() {
      return this.components;
   }

   @NotNull
   public final String getTrackId() {
      return this.trackId;
   }

   @NotNull
   public final String getTrackType() {
      return this.trackType;
   }

   @NotNull
   public final List<ViewerViewModel> getComponents() {
      return this.components;
   }

   public MetadataTrack(@NotNull String trackId, @NotNull String trackType, @NotNull List<ViewerViewModel> components) {
      this.trackId = trackId;
      this.trackType = trackType;
      this.components = components;
   }

   @NotNull
   public final MetadataTrack copy(@NotNull String trackId, @NotNull String trackType, @NotNull List<ViewerViewModel> components) {
      return new MetadataTrack(trackId, trackType, components);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The component lists compare by equals, so two tracks whose lists hold equal components are
      // equal even when the lists are different objects.
      return this == other ? true : (other instanceof MetadataTrack) && Intrinsics.areEqual(this.trackId, ((MetadataTrack)other).trackId) && Intrinsics.areEqual(this.trackType, ((MetadataTrack)other).trackType) && Intrinsics.areEqual(this.components, ((MetadataTrack)other).components);
   }

   /**
    * Combines the field hashes as (id * 31 + type) * 31 + components, over the same fields equals
    * compares; a null field counts as 0.
    */
   public int hashCode() {
      String trackId = this.trackId;
      int result = (trackId != null ? trackId.hashCode() : 0) * 31;
      String trackType = this.trackType;
      result = (result + (trackType != null ? trackType.hashCode() : 0)) * 31;
      List<ViewerViewModel> components = this.components;
      return result + (components != null ? components.hashCode() : 0);
   }

   @Override
   @NotNull
   public String toString() {
      return "MetaTrack(trackId=" + this.trackId + ", trackType=" + this.trackType + ", components=" + this.components + ")";
   }
}
