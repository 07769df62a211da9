/*
 * Reorders the variants of an HLS multivariant playlist so that, within each video mime type
 * group, the variant nearest a preferred height comes first, or failing that the one nearest a
 * preferred bitrate. Groups keep their first-seen order, the other variants keep theirs, and
 * nothing is removed. A playlist whose first variant's codecs string is not a video track type is
 * returned unchanged.
 */
package app.exoplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.Format;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist.Variant;

import com.google.android.exoplayer2.util.MimeTypes;

public final class VariantFilter implements Function1<HlsMultivariantPlaylist, HlsMultivariantPlaylist> {
    private final int preferredHeight;
    private final long preferredBitrate;

    @JvmOverloads
    public VariantFilter() {
        // Mask 3 gives height -1, which turns off height matching, and bitrate 0, so the variant
        // with bitrate nearest 0 is moved first in each group.
        this(0, 0L, 3, null);
    }

    @JvmOverloads
    public VariantFilter(int preferredHeight) {
        // Mask 2 keeps the given height and sets bitrate 0.
        this(preferredHeight, 0L, 2, null);
    }

    @JvmOverloads
    public VariantFilter(int preferredHeight, long preferredBitrate) {
        this.preferredHeight = preferredHeight;
        this.preferredBitrate = preferredBitrate;
    }

    public VariantFilter(int preferredHeight, long preferredBitrate, int mask, DefaultConstructorMarker marker) {
        // Fills defaults by mask: bit 1 sets height -1 and bit 2 sets bitrate 0.
        this((mask & 1) != 0 ? -1 : preferredHeight, (mask & 2) != 0 ? 0L : preferredBitrate);
    }

    @Override
    @NotNull
    public HlsMultivariantPlaylist invoke(@NotNull HlsMultivariantPlaylist orig) {
        List<Variant> variants = orig.variants;
        Variant firstVariant = CollectionsKt.firstOrNull(variants);
        Format format = firstVariant != null ? firstVariant.format : null;
        String codecs = format != null ? format.codecs : null;
        // Track type 2 is video. If the first variant has no codecs string the filter still runs,
        // and an empty variant list yields an empty result.
        if (codecs != null && MimeTypes.getTrackTypeOfCodec(codecs) != 2) {
            return orig;
        }
        // Variants are grouped by the mime type of their codecs, keeping the first-seen order
        Map<String, List<Variant>> map = new LinkedHashMap<>();
        for (Variant variant : variants) {
            String key = MimeTypes.getVideoMediaMimeType(variant.format.codecs);
            List<Variant> group = map.get(key);
            if (group == null) {
                group = new ArrayList<>();
                map.put(key, group);
            }
            group.add(variant);
        }
        // Each group is reordered on its own, and the groups are then flattened back in map order.
        Collection<List<Variant>> groups = new ArrayList<>(map.size());
        for (Map.Entry<String, List<Variant>> entry : map.entrySet()) {
            groups.add(this.preferClosestVariant(entry.getValue(), this.preferredHeight, this.preferredBitrate));
        }
        // False goes in the same argument where PlaylistFlagTransform passes true.
        return AdaptiveMediaMapper.copyMultivariantPlaylistWithDefaults$default(orig, null, null, CollectionsKt.flatten(groups), null, null, null, null, null, null, false, null, null, 4091, null);
    }

    // Moves the variant closest to the given height, or else to the given bitrate, to the front
    private final List<Variant> preferClosestVariant(List<Variant> variants, int height, long bitrate) {
        List<Variant> ordered;
        // With zero or one variant there is nothing to reorder, and the same list comes back.
        if (variants.isEmpty() || variants.size() == 1) {
            ordered = variants;
        } else {
            ordered = CollectionsKt.toMutableList(variants);
            Variant reducedQualityVariant = null;
            // Height matching uses only variants with a positive width and height. If none
            // qualify, or height is 0 or less, the bitrate pass below runs instead.
            if (height > 0) {
                Iterator<Variant> iterator = SequencesKt.filterNot(CollectionsKt.asSequence(variants), InvalidSizeCheck.INSTANCE).iterator();
                Variant closestHeightVariant;
                if (!iterator.hasNext()) {
                    closestHeightVariant = null;
                } else {
                    closestHeightVariant = iterator.next();
                    if (iterator.hasNext()) {
                        int diff1 = Math.abs(AdaptiveMediaMapper.getMinDimension(closestHeightVariant.format) - height);
                        do {
                            Variant candidate = iterator.next();
                            int diff2 = Math.abs(AdaptiveMediaMapper.getMinDimension(candidate.format) - height);
                            // The strict comparison keeps the earlier variant on a tie. Example
                            // with height 700: if getMinDimension gives 1080 and then 720, the
                            // diffs are 380 and 20, so the 720 variant is picked.
                            if (diff1 > diff2) {
                                closestHeightVariant = candidate;
                                diff1 = diff2;
                            }
                        } while (iterator.hasNext());
                    }
                }
                reducedQualityVariant = closestHeightVariant;
            }
            // The bitrate pass looks at every variant, whatever its size. A negative bitrate with
            // no height match leaves the order unchanged.
            if (reducedQualityVariant == null && bitrate >= 0L) {
                Iterator<Variant> iterator = variants.iterator();
                Variant closestBitrateVariant = null;
                if (iterator.hasNext()) {
                    closestBitrateVariant = iterator.next();
                    if (iterator.hasNext()) {
                        long minDiff = Math.abs(closestBitrateVariant.format.bitrate - bitrate);
                        do {
                            Variant candidate = iterator.next();
                            long diff = Math.abs(candidate.format.bitrate - bitrate);
                            // Example with bitrate 2000000: bitrates 3000000, 1500000 and 2600000
                            // give diffs 1000000, 500000 and 600000, so the second variant wins.
                            if (minDiff > diff) {
                                closestBitrateVariant = candidate;
                                minDiff = diff;
                            }
                        } while (iterator.hasNext());
                    }
                }
                reducedQualityVariant = closestBitrateVariant;
            }
            if (reducedQualityVariant != null) {
                // The chosen variant moves to index 0 while the rest keep their relative order, so
                // [a, b, c] with b chosen becomes [b, a, c].
                ordered.remove(reducedQualityVariant);
                ordered.add(0, reducedQualityVariant);
            }
        }
        return ordered;
    }
}
