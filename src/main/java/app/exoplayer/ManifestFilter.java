/*
 * Rewrites a parsed DASH manifest so its audio and video adaptation sets hold only the
 * representations the player keeps. Each period is rebuilt around its filtered sets with its own
 * id, start, event streams and asset identifier. The new period list then goes to
 * AdaptiveMediaMapper.copyManifest, which builds the returned manifest.
 */
package app.exoplayer;

import java.util.ArrayList;
import java.util.List;

import app.util.MimeTypes;

import kotlin.jvm.functions.Function1;

import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import org.jetbrains.annotations.NotNull;

public final class ManifestFilter implements Function1<DashManifest, DashManifest> {
    @Override
    @NotNull
    public DashManifest invoke(@NotNull DashManifest manifest) {
        List<Period> list;
        int periodCount = manifest.getPeriodCount();
        list = new ArrayList<>();
        for (int periodIndex = 0; periodIndex < periodCount; ++periodIndex) {
            Period period = manifest.getPeriod(periodIndex);
            List<AdaptationSet> adaptationSets = period.adaptationSets;
            ArrayList<AdaptationSet> filteredSets = new ArrayList<>();
            for (AdaptationSet adaptationSet : adaptationSets) {
                AdaptationSet it = adaptationSet;
                // Types 1 and 2 are ExoPlayer's audio and video track types. Sets of any other
                // type pass through untouched.
                if (it.type == 2 || it.type == 1) {
                    List<Representation> representations = it.representations;
                    List<Representation> keptRepresentations = new ArrayList<>();
                    for (Representation representation : representations) {
                        // Example: representations [TS, MP4 with an index URI, single-segment MP4
                        // without one] keep only the middle one. Other container types are kept.
                        boolean keep = false;
                        // MPEG-TS representations are dropped, and MP4 ones of this kind when m() is null
                        if (!(MimeTypes.INSTANCE.getSubtype(representation.format.containerMimeType).equals("mp2t")
                                || (MimeTypes.INSTANCE.getSubtype(representation.format.containerMimeType).equals("mp4")
                                        && representation instanceof Representation.SingleSegmentRepresentation
                                        && ((Representation.SingleSegmentRepresentation) representation).getIndexUri() == null))) {
                            keep = true;
                        }
                        if (keep) {
                            keptRepresentations.add(representation);
                        }
                    }
                    // A set left with no representations becomes null and is skipped below, so it
                    // disappears from its period.
                    if (!keptRepresentations.isEmpty()) {
                        adaptationSet = AdaptiveMediaMapper.copyAdaptationSet(it, 0, 0, keptRepresentations, null, null, null, 59, null);
                    } else {
                        adaptationSet = null;
                    }
                }
                if (adaptationSet == null) continue;
                filteredSets.add(adaptationSet);
            }
            // A period is kept even if every one of its sets was removed, leaving it with an empty
            // list.
            list.add(new Period(period.id, period.startMs, filteredSets, period.eventStreams, period.assetIdentifier));
        }
        return AdaptiveMediaMapper.copyManifest(manifest, 0L, 0L, 0L, false, 0L, 0L, 0L, 0L, null, null, null, null, list, 4095, null);
    }
}
