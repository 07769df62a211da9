package app.exoplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jc.l_2;

import oy.Function1;

import rx.CollectionsKt;

import ua.Format;

import w20.NotNull;

import yy.ResolutionRange;

/**
 * Keeps the playlist variants whose size lies in the resolution range.
 */
public final class VariantFilter2 implements Function1<l_2, l_2> {
   private final ResolutionRange resolutionRange;

   public VariantFilter2(@NotNull ResolutionRange resolutionRange) {
      this.resolutionRange = resolutionRange;
   }

   @Override
   @NotNull
   public l_2 invoke(@NotNull l_2 masterPlaylist) {
      List<l_2.b_2> variants = masterPlaylist.variants;
      if (variants.isEmpty()) {
         // An empty list is returned unchanged, so the fallback below always has at least one
         // candidate.
         return masterPlaylist;
      }

      // Variants without a known size are always kept.
      List<l_2.b_2> keptVariants = new ArrayList<>();
      for (l_2.b_2 variant : variants) {
         boolean keep;
         Format format = variant.format;
         // -1 marks an unknown size, and such variants skip the range test.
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
         // Reached only when every variant has a known size outside the range, because unknown
         // sizes are always kept. The result is then a single variant.
         int targetHeight = this.resolutionRange.getTargetHeight();
         Iterator<l_2.b_2> iterator = variants.iterator();
         l_2.b_2 closest;
         if (!iterator.hasNext()) {
            closest = null;
         } else {
            closest = iterator.next();
            if (iterator.hasNext()) {
               // Distance uses the same measure as the range test.
               int closestDistance = Math.abs(AdaptiveMediaMapper.getMinDimension(closest.format) - targetHeight);

               do {
                  l_2.b_2 candidate = iterator.next();
                  int distance = Math.abs(AdaptiveMediaMapper.getMinDimension(candidate.format) - targetHeight);
                  // The strict comparison keeps the earlier variant on a tie. For example, with
                  // target 720 and sizes 480 then 960, 480 wins, since both are 240 away.
                  if (closestDistance > distance) {
                     closest = candidate;
                     closestDistance = distance;
                  }
               } while (iterator.hasNext());
            }
         }

         if (closest == null) {
            closest = CollectionsKt.first(variants);
         }
         keptVariants = CollectionsKt.listOf(closest);
      }

      return AdaptiveMediaMapper.copyMultivariantPlaylistWithDefaults$default(masterPlaylist, null, null, keptVariants, null, null, null, null, null, null, false, null, null, 4091, null);
   }
}
