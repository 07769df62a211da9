/*
 * Holds the settings of one ad group: roll, ad system, a timing offset with its OffsetType,
 * freezone, duration, notice timing, two target ids and an ad URL. Each shorter constructor passes
 * nulls or zeros for the trailing arguments, plus a mask. The masked constructor swaps every
 * masked argument for its default and then calls the full twelve-argument constructor. Only the
 * three notice fields can change after construction. equals, hashCode, toString and copy cover the
 * same twelve fields, and copy$default lets a caller replace some fields while keeping the rest
 * from a source group.
 */
package ads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdGroup {
   /**
    * Defaults to "" like the other four string fields, so an unset roll compares equal to one
    * explicitly set to "".
    */
   @NotNull
   private final String roll;
   @NotNull
   private final String adSystem;
   /**
    * Stays -1 when a constructor leaves offset to its default; it is read together with
    * offsetType, which then defaults to CONTENT_ELAPSED_TIME.
    */
   private final long offset;
   @NotNull
   private final OffsetType offsetType;
   /**
    * Like offset and duration, this defaults to -1 when not supplied.
    */
   private final long freezone;
   private final long duration;
   /**
    * The notice flag and its offset and duration are the only mutable fields, changed through
    * their setters. Because they take part in equals and hashCode, setting them changes both
    * results for an existing instance.
    */
   private boolean showNotice;
   private long showNoticeOffset;
   /**
    * Defaults to 0 rather than -1, unlike the other numeric fields.
    */
   private long showNoticeDuration;
   @NotNull
   private final String targetCreativeId;
   @NotNull
   private final String targetId;
   @NotNull
   private final String adUrl;

   @JvmOverloads
   public AdGroup() {
      // Mask 4095 has all twelve low bits set, so every null and zero passed here is replaced by
      // its default.
      this((String)null, (String)null, 0L, (OffsetType)null, 0L, 0L, false, 0L, 0L, (String)null, (String)null, (String)null, 4095, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll) {
      // Mask 4094 is 4095 without bit 1, so the given roll is kept and the other eleven fields
      // take defaults. For example, new AdGroup("x") yields adSystem "", offset -1, offsetType
      // CONTENT_ELAPSED_TIME and showNoticeDuration 0.
      this(roll, (String)null, 0L, (OffsetType)null, 0L, 0L, false, 0L, 0L, (String)null, (String)null, (String)null, 4094, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem) {
      this(roll, adSystem, 0L, (OffsetType)null, 0L, 0L, false, 0L, 0L, (String)null, (String)null, (String)null, 4092, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset) {
      // Each added parameter clears one more low bit from the mask: 4088 keeps roll, adSystem and
      // offset and defaults the other nine.
      this(roll, adSystem, offset, (OffsetType)null, 0L, 0L, false, 0L, 0L, (String)null, (String)null, (String)null, 4088, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType) {
      this(roll, adSystem, offset, offsetType, 0L, 0L, false, 0L, 0L, (String)null, (String)null, (String)null, 4080, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone) {
      this(roll, adSystem, offset, offsetType, freezone, 0L, false, 0L, 0L, (String)null, (String)null, (String)null, 4064, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration) {
      this(roll, adSystem, offset, offsetType, freezone, duration, false, 0L, 0L, (String)null, (String)null, (String)null, 4032, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice) {
      this(roll, adSystem, offset, offsetType, freezone, duration, showNotice, 0L, 0L, (String)null, (String)null, (String)null, 3968, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset) {
      this(roll, adSystem, offset, offsetType, freezone, duration, showNotice, showNoticeOffset, 0L, (String)null, (String)null, (String)null, 3840, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration) {
      this(roll, adSystem, offset, offsetType, freezone, duration, showNotice, showNoticeOffset, showNoticeDuration, (String)null, (String)null, (String)null, 3584, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration, @NotNull String targetCreativeId) {
      this(roll, adSystem, offset, offsetType, freezone, duration, showNotice, showNoticeOffset, showNoticeDuration, targetCreativeId, (String)null, (String)null, 3072, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration, @NotNull String targetCreativeId, @NotNull String targetId) {
      // Mask 2048 sets only the top bit, so only adUrl falls back to "".
      this(roll, adSystem, offset, offsetType, freezone, duration, showNotice, showNoticeOffset, showNoticeDuration, targetCreativeId, targetId, (String)null, 2048, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public AdGroup(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration, @NotNull String targetCreativeId, @NotNull String targetId, @NotNull String adUrl) {
      // Stores all twelve arguments unchanged with no checks. Every other constructor and copy end
      // here, so a check added here applies to all of them.
      super();
      this.roll = roll;
      this.adSystem = adSystem;
      this.offset = offset;
      this.offsetType = offsetType;
      this.freezone = freezone;
      this.duration = duration;
      this.showNotice = showNotice;
      this.showNoticeOffset = showNoticeOffset;
      this.showNoticeDuration = showNoticeDuration;
      this.targetCreativeId = targetCreativeId;
      this.targetId = targetId;
      this.adUrl = adUrl;
   }

   // Each bit set in mask replaces the matching argument with its default value.
   public AdGroup(String roll, String adSystem, long offset, OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration, String targetCreativeId, String targetId, String adUrl, int mask, DefaultConstructorMarker marker) {
      // Bits map to parameters in order, from 1 for roll up to 2048 for adUrl, and an argument
      // whose bit is clear is stored as given, including null. Defaults are "" for the strings, -1
      // for offset, freezone, duration and showNoticeOffset, 0 for showNoticeDuration, false for
      // showNotice and CONTENT_ELAPSED_TIME for offsetType.
      this((mask & 1) != 0 ? "" : roll,
            (mask & 2) != 0 ? "" : adSystem,
            (mask & 4) != 0 ? -1L : offset,
            (mask & 8) != 0 ? OffsetType.CONTENT_ELAPSED_TIME : offsetType,
            (mask & 16) != 0 ? -1L : freezone,
            (mask & 32) != 0 ? -1L : duration,
            (mask & 64) != 0 ? false : showNotice,
            (mask & 128) != 0 ? -1L : showNoticeOffset,
            (mask & 256) != 0 ? 0L : showNoticeDuration,
            (mask & 512) != 0 ? "" : targetCreativeId,
            (mask & 1024) != 0 ? "" : targetId,
            (mask & 2048) != 0 ? "" : adUrl);
   }

   /**
    * Setting the flag leaves showNoticeOffset and showNoticeDuration as they are; callers set
    * those separately.
    */
   public final void setShowNotice(boolean showNotice) {
      this.showNotice = showNotice;
   }

   public final void setShowNoticeDuration(long showNoticeDuration) {
      this.showNoticeDuration = showNoticeDuration;
   }

   public final void setShowNoticeOffset(long showNoticeOffset) {
      this.showNoticeOffset = showNoticeOffset;
   }

   @NotNull
   public final String getRoll() {
      return this.roll;
   }

   @NotNull
   public final String getTargetCreativeId() {
      return this.targetCreativeId;
   }

   @NotNull
   public final String getTargetId() {
      return this.targetId;
   }

   @NotNull
   public final String getAdUrl() {
      return this.adUrl;
   }

   @NotNull
   public final String getAdSystem() {
      return this.adSystem;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same reference returns true at once. Otherwise all twelve fields must match, with
      // Intrinsics.areEqual treating two nulls as equal and calling equals in every other case.
      if (this != other) {
         if (!(other instanceof AdGroup)) {
            return false;
         }

         AdGroup that = (AdGroup)other;
         if (!Intrinsics.areEqual(this.roll, that.roll) || !Intrinsics.areEqual(this.adSystem, that.adSystem) || this.offset != that.offset || !Intrinsics.areEqual(this.offsetType, that.offsetType) || this.freezone != that.freezone || this.duration != that.duration || this.showNotice != that.showNotice || this.showNoticeOffset != that.showNoticeOffset || this.showNoticeDuration != that.showNoticeDuration || !Intrinsics.areEqual(this.targetCreativeId, that.targetCreativeId) || !Intrinsics.areEqual(this.targetId, that.targetId) || !Intrinsics.areEqual(this.adUrl, that.adUrl)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Returns the same field as getOffsetValue.
    */
   public final long getOffset() {
      return this.offset;
   }

   @NotNull
   public final OffsetType getOffsetType() {
      return this.offsetType;
   }

   public final long getFreezone() {
      return this.freezone;
   }

   @Override
   public int hashCode() {
      String roll = this.roll;
      // Folds the fields in the same order equals compares them, multiplying the running result by
      // 31 before adding each next field's hash. Null references add 0, Long.hashCode mixes the
      // high and low 32 bits of each long, and showNotice adds 1 or 0. Equal groups therefore hash
      // alike, and int overflow wraps around.
      int result = (roll != null ? roll.hashCode() : 0) * 31;
      String adSystem = this.adSystem;
      result = ((result + (adSystem != null ? adSystem.hashCode() : 0)) * 31 + Long.hashCode(this.offset)) * 31;
      OffsetType offsetType = this.offsetType;
      result = (((result + (offsetType != null ? offsetType.hashCode() : 0)) * 31 + Long.hashCode(this.freezone)) * 31 + Long.hashCode(this.duration)) * 31;
      int showNotice = this.showNotice ? 1 : 0;
      result = (((result + showNotice) * 31 + Long.hashCode(this.showNoticeOffset)) * 31 + Long.hashCode(this.showNoticeDuration)) * 31;
      String targetCreativeId = this.targetCreativeId;
      result = (result + (targetCreativeId != null ? targetCreativeId.hashCode() : 0)) * 31;
      String targetId = this.targetId;
      result = (result + (targetId != null ? targetId.hashCode() : 0)) * 31;
      String adUrl = this.adUrl;
      return result + (adUrl != null ? adUrl.hashCode() : 0);
   }

   public final long getDuration() {
      return this.duration;
   }

   public final boolean getShowNotice() {
      return this.showNotice;
   }

   public final long getShowNoticeOffset() {
      return this.showNoticeOffset;
   }

   public final long getShowNoticeDuration() {
      return this.showNoticeDuration;
   }

   @NotNull
   public final AdGroup copy(@NotNull String roll, @NotNull String adSystem, long offset, @NotNull OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration, @NotNull String targetCreativeId, @NotNull String targetId, @NotNull String adUrl) {
      // Builds a new group through the full constructor and leaves this one unchanged; every
      // argument must be supplied.
      return new AdGroup(roll, adSystem, offset, offsetType, freezone, duration, showNotice, showNoticeOffset, showNoticeDuration, targetCreativeId, targetId, adUrl);
   }

   // Each bit set in mask keeps the source's value for the matching argument.
   public static AdGroup copy$default(AdGroup source, String roll, String adSystem, long offset, OffsetType offsetType, long freezone, long duration, boolean showNotice, long showNoticeOffset, long showNoticeDuration, String targetCreativeId, String targetId, String adUrl, int mask, Object marker) {
      // For example, mask 2047 sets bits 1 through 1024, so the copy takes every field from source
      // except adUrl, which comes from the argument.
      if ((mask & 1) != 0) {
         roll = source.roll;
      }

      if ((mask & 2) != 0) {
         adSystem = source.adSystem;
      }

      if ((mask & 4) != 0) {
         offset = source.offset;
      }

      if ((mask & 8) != 0) {
         offsetType = source.offsetType;
      }

      if ((mask & 16) != 0) {
         freezone = source.freezone;
      }

      if ((mask & 32) != 0) {
         duration = source.duration;
      }

      if ((mask & 64) != 0) {
         showNotice = source.showNotice;
      }

      if ((mask & 128) != 0) {
         showNoticeOffset = source.showNoticeOffset;
      }

      if ((mask & 256) != 0) {
         showNoticeDuration = source.showNoticeDuration;
      }

      if ((mask & 512) != 0) {
         targetCreativeId = source.targetCreativeId;
      }

      if ((mask & 1024) != 0) {
         targetId = source.targetId;
      }

      if ((mask & 2048) != 0) {
         adUrl = source.adUrl;
      }

      // The result is built by source.copy, so it is a new instance even when all twelve bits are
      // set.
      return source.copy(roll, adSystem, offset, offsetType, freezone, duration, showNotice, showNoticeOffset, showNoticeDuration, targetCreativeId, targetId, adUrl);
   }

   @NotNull
   public final String getAdSystemValue() {
      // Returns the same field as getAdSystem; each ...Value getter below likewise reads the same
      // field as its plain counterpart.
      return this.adSystem;
   }

   @NotNull
   public final String getAdUrlValue() {
      return this.adUrl;
   }

   public final long getDurationValue() {
      return this.duration;
   }

   public final long getFreezoneValue() {
      return this.freezone;
   }

   public final long getOffsetValue() {
      return this.offset;
   }

   @NotNull
   public final OffsetType getOffsetTypeValue() {
      return this.offsetType;
   }

   @Override
   @NotNull
   public String toString() {
      // Lists all twelve fields in declaration order, so a group built with no arguments prints
      // adSystem= with nothing after it and offset=-1.
      return "AdGroup(roll=" + this.roll + ", adSystem=" + this.adSystem + ", offset=" + this.offset + ", offsetType=" + this.offsetType + ", freezone=" + this.freezone + ", duration=" + this.duration + ", showNotice=" + this.showNotice + ", showNoticeOffset=" + this.showNoticeOffset + ", showNoticeDuration=" + this.showNoticeDuration + ", targetCreativeId=" + this.targetCreativeId + ", targetId=" + this.targetId + ", adUrl=" + this.adUrl + ")";
   }

   @NotNull
   public final String getRollValue() {
      return this.roll;
   }

   public final boolean getShowNoticeValue() {
      return this.showNotice;
   }

   public final long getShowNoticeDurationValue() {
      return this.showNoticeDuration;
   }

   public final long getShowNoticeOffsetValue() {
      return this.showNoticeOffset;
   }

   @NotNull
   public final String getTargetCreativeIdValue() {
      return this.targetCreativeId;
   }

   @NotNull
   public final String getTargetIdValue() {
      return this.targetId;
   }
}
