/*
 * Drops every adaptation set whose type equals the configured value from each period of a DASH
 * manifest, and returns a new manifest built from the filtered periods. Each period is rebuilt
 * with its id, start time, event streams and asset identifier carried over, and only its
 * adaptation-set list reduced. The original Period objects are not modified here.
 */
package app.exoplayer;

import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Removes the adaptation sets matching the given value from every period of a manifest.
 */
public final class AdaptationSetFilter implements Function1<DashManifest, DashManifest> {
   /**
    * Compared against AdaptationSet.type: sets with an equal type are removed and all others are
    * kept in their original order.
    */
   private final int adaptationSetType;

   public AdaptationSetFilter(int adaptationSetType) {
      this.adaptationSetType = adaptationSetType;
   }

   @Override
   @NotNull
   public DashManifest invoke(@NotNull DashManifest manifest) {
      int periodCount = manifest.getPeriodCount();
      List<Period> periods = new ArrayList<>();

      for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
         Period period = manifest.getPeriod(periodIndex);
         String id = period.id;
         long startMs = period.startMs;
         List<AdaptationSet> adaptationSets = period.adaptationSets;
         // A period whose sets all match ends up with an empty list but is still added, so the
         // result has exactly as many periods as the input.
         ArrayList<AdaptationSet> keptSets = new ArrayList<>();

         for (AdaptationSet adaptationSet : adaptationSets) {
            if (adaptationSet.type != this.adaptationSetType) {
               keptSets.add(adaptationSet);
            }
         }

         List<EventStream> eventStreams = period.eventStreams;
         Descriptor assetIdentifier = period.assetIdentifier;
         periods.add(new Period(id, startMs, keptSets, eventStreams, assetIdentifier));
      }

      // The copy helper receives the source manifest and the rebuilt period list, which is the
      // only value computed here.
      return AdaptiveMediaMapper.copyManifestWithDefaults$default(manifest, 0L, 0L, 0L, false, 0L, 0L, 0L, 0L, null, null, null, null, periods, 4095, null);
   }
}
