/*
 * Narrows an HLS multivariant playlist to the variants whose AdaptiveMediaMapper.getMinDimension
 * value lies in the given range, and returns a copy carrying only those. When none qualify,
 * exactly one fallback variant is kept, so a non-empty playlist never loses all of its variants.
 */
package app.exoplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import com.google.android.exoplayer2.Format;

import org.jetbrains.annotations.NotNull;

import kotlin.ranges.IntRange;

/**
 * Keeps the playlist variants whose size lies in the resolution range.
 */
public final class VariantFilter2 implements Function1<HlsMultivariantPlaylist, HlsMultivariantPlaylist> {
   private final IntRange resolutionRange;

   public VariantFilter2(@NotNull IntRange resolutionRange) {
      this.resolutionRange = resolutionRange;
   }

   @Override
   @NotNull
   public HlsMultivariantPlaylist invoke(@NotNull HlsMultivariantPlaylist masterPlaylist) {
      List<HlsMultivariantPlaylist.Variant> variants = masterPlaylist.variants;
      // Returning early here also guarantees that the fallback below always has a first variant to
      // fall back on.
      if (variants.isEmpty()) {
         return masterPlaylist;
      }

      // Variants without a known size are always kept.
      List<HlsMultivariantPlaylist.Variant> keptVariants = new ArrayList<>();
      for (HlsMultivariantPlaylist.Variant variant : variants) {
         boolean keep;
         Format format = variant.format;
         // -1 marks an unknown size. For example, the range 360..720 keeps a variant whose value
         // is 720 and drops one whose value is 1080.
         if (AdaptiveMediaMapper.getMinDimension(format) != -1) {
            keep = this.resolutionRange.contains(AdaptiveMediaMapper.getMinDimension(variant.format));
         } else {
            keep = true;
         }

         if (keep) {
            keptVariants.add(variant);
         }
      }

      // Nothing in range: fall back to the variant closest to the target height, or the first one.
      if (keptVariants.isEmpty()) {
         // The target is the range's upper end. With the range 240..360 and variants at 480 and
         // 720, the distances are 120 and 360, so 480 is kept. Only a strictly smaller distance
         // replaces the current pick, so ties keep the earlier variant. No variant here has size
         // -1, because unknown sizes were kept above.
         int targetHeight = this.resolutionRange.getLast();
         Iterator<HlsMultivariantPlaylist.Variant> iterator = variants.iterator();
         HlsMultivariantPlaylist.Variant closest;
         if (!iterator.hasNext()) {
            closest = null;
         } else {
            closest = iterator.next();
            if (iterator.hasNext()) {
               int closestDistance = Math.abs(AdaptiveMediaMapper.getMinDimension(closest.format) - targetHeight);

               do {
                  HlsMultivariantPlaylist.Variant candidate = iterator.next();
                  int distance = Math.abs(AdaptiveMediaMapper.getMinDimension(candidate.format) - targetHeight);
                  if (closestDistance > distance) {
                     closest = candidate;
                     closestDistance = distance;
                  }
               } while (iterator.hasNext());
            }
         }

         // closest is null only for a list with no elements, which the early return already
         // excludes.
         if (closest == null) {
            closest = CollectionsKt.first(variants);
         }
         keptVariants = CollectionsKt.listOf(closest);
      }

      // The copy helper receives the source playlist and the kept variants, which are the only
      // values computed here.
      return AdaptiveMediaMapper.copyMultivariantPlaylistWithDefaults$default(masterPlaylist, null, null, keptVariants, null, null, null, null, null, null, false, null, null, 4091, null);
   }
}
