/*
 * Chooses the video track that best matches a target size, in two independent ways that share no
 * mutable state. findClosestIndex asks DistanceFunctionFactory for a function that turns each
 * indexed track into an (index, primary, secondary) triple, sorts the triples and returns the
 * head's index; when no target is given it falls back to a height of DEFAULT_HEIGHT.
 * findClosestTrack instead maps each track to its width and height distances, using MAX_VALUE for
 * an axis that can't be compared. It sorts by those distances, then prefers the larger size, and
 * returns the first track comparable on at least one axis. findClosestTrack$default supplies a
 * height of 0 before delegating.
 */
package app.player;

import ads2.VideoTrack;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackFinder {
    /**
     * Target height that findClosestIndex uses whenever both its targets are null.
     */
    private static final int DEFAULT_HEIGHT = 720;

    /**
     * Picks the function that maps an indexed track to (index, primary distance, secondary key),
     * depending on which target dimensions are given.
     */
    static final class DistanceFunctionFactory extends Lambda<Function2<? super Integer, ? super VideoTrack, ? extends Triple<? extends Integer, ? extends Integer, ? extends Integer>>>
            implements Function2<Integer, Integer, Function2<? super Integer, ? super VideoTrack, ? extends Triple<? extends Integer, ? extends Integer, ? extends Integer>>> {
        /**
         * Stateless shared instance; findClosestIndex invokes it once per call with its two
         * optional targets.
         */
        public static final DistanceFunctionFactory INSTANCE = new DistanceFunctionFactory();

        DistanceFunctionFactory() {
            super(2);
        }

        @Override
        @NotNull
        public final Function2<Integer, VideoTrack, Triple<Integer, Integer, Integer>> invoke(@Nullable Integer width, @Nullable Integer height) {
            // Both targets given: rank by width distance, with height distance breaking ties.
            if (width != null && height != null) {
                return new BothAxesDistance(width, height);
            }
            // Width only: rank by width distance, with ties going to the smaller track height.
            if (width != null) {
                return new WidthDistance(width);
            }
            // Reached when only a height is given, or when both are null; a missing height falls
            // back to DEFAULT_HEIGHT.
            return new HeightDistance(height != null ? height : Integer.valueOf(DEFAULT_HEIGHT));
        }

        static final class HeightDistance extends Lambda implements Function2 {
            /**
             * Holds the target height the factory passes in; it is never null, because the factory
             * substitutes DEFAULT_HEIGHT.
             */
            final Integer targetWidth;

            HeightDistance(Integer width) {
                super(2);
                this.targetWidth = width;
            }

            @NotNull
            public final Triple<Integer, Integer, Integer> invoke(int index, @NotNull VideoTrack track) {
                Intrinsics.checkNotNullParameter(track, "track");
                int trackHeight = track.getHeight();
                Intrinsics.checkNotNull(this.targetWidth);
                // Second is the height distance and third the raw track width. Equal height
                // distances therefore favour the narrower track: with target 720, tracks 1280x720
                // and 960x720 both score 0 and the 960-wide one ranks first.
                return new Triple<>(Integer.valueOf(index), Integer.valueOf(Math.abs(trackHeight - this.targetWidth.intValue())), Integer.valueOf(track.getWidth()));
            }

            @Override
            public Object invoke(Object index, Object track) {
                // Untyped entry used when the function is called through the generic Function2
                // interface, as mapIndexed does; it unboxes the index and casts the track.
                return invoke(((Number) index).intValue(), (VideoTrack) track);
            }
        }

        static final class WidthDistance extends Lambda implements Function2 {
            final Integer targetWidth;

            WidthDistance(Integer width) {
                super(2);
                this.targetWidth = width;
            }

            @NotNull
            public final Triple<Integer, Integer, Integer> invoke(int index, @NotNull VideoTrack track) {
                Intrinsics.checkNotNullParameter(track, "track");
                // Width distance first, then raw track height, so among equally close widths the
                // shorter track wins.
                return new Triple<>(Integer.valueOf(index), Integer.valueOf(Math.abs(track.getWidth() - this.targetWidth.intValue())), Integer.valueOf(track.getHeight()));
            }

            @Override
            public Object invoke(Object index, Object track) {
                return invoke(((Number) index).intValue(), (VideoTrack) track);
            }
        }

        static final class BothAxesDistance extends Lambda implements Function2 {
            final Integer targetHeight;
            final Integer targetWidth;

            BothAxesDistance(Integer width, Integer height) {
                super(2);
                this.targetWidth = width;
                this.targetHeight = height;
            }

            @NotNull
            public final Triple<Integer, Integer, Integer> invoke(int index, @NotNull VideoTrack track) {
                Intrinsics.checkNotNullParameter(track, "track");
                // Both slots are distances, so width closeness dominates and height closeness only
                // breaks ties: target 1280x720 ranks 1280x1080 at (0, 360) ahead of 1300x720 at
                // (20, 0).
                return new Triple<>(Integer.valueOf(index), Integer.valueOf(Math.abs(track.getWidth() - this.targetWidth.intValue())), Integer.valueOf(Math.abs(track.getHeight() - this.targetHeight.intValue())));
            }

            @Override
            public Object invoke(Object index, Object track) {
                return invoke(((Number) index).intValue(), (VideoTrack) track);
            }
        }
    }

    /**
     * Bit value 2 of mask resets height to 0, leaving width as the only target; the marker is
     * ignored.
     */
    public static VideoTrack findClosestTrack$default(Collection collection, int width, int height, int mask, Object marker) {
        if ((mask & 2) != 0) {
            height = 0;
        }
        return findClosestTrack(collection, width, height);
    }

    /**
     * Returns the position of the best-ranked track in iteration order, or null for an empty
     * collection; result is the target width and dim2 the target height, both optional. With
     * tracks 1280x720, 1920x1080, 854x480 and only width 1000, the width distances 280, 920, 146
     * pick index 2. With both targets null, the height target becomes 720, and the distances 0,
     * 360, 240 pick index 0.
     */
    @Nullable
    public static final Integer findClosestIndex(@NotNull Collection<? extends VideoTrack> findIndex, @Nullable Integer result, @Nullable Integer dim2) {
        Intrinsics.checkNotNullParameter(findIndex, "$this$findIndex");
        Function2 distanceMeasurerFactory = DistanceFunctionFactory.INSTANCE;
        // These comparators order by the triple's second value, then its third, ascending; the
        // index in the first slot takes no part, so full ties keep collection order because
        // sortedWith is stable.
        Comparator bySecond = new Comparator() {
            @Override
            public final int compare(Object left, Object right) {
                return ComparisonsKt.compareValues((Integer) ((Triple) left).getSecond(), (Integer) ((Triple) right).getSecond());
            }
        };
        Comparator thenBy = new Comparator() {
            @Override
            public final int compare(Object left, Object right) {
                int compare = bySecond.compare(left, right);
                return compare != 0 ? compare : ComparisonsKt.compareValues((Integer) ((Triple) left).getThird(), (Integer) ((Triple) right).getThird());
            }
        };
        if (!findIndex.isEmpty()) {
            // The empty check above is needed because first throws on an empty sequence; otherwise
            // the head triple after sorting supplies the index.
            return (Integer) ((Triple) SequencesKt.first(SequencesKt.sortedWith(SequencesKt.mapIndexed(CollectionsKt.asSequence(findIndex), (Function2) distanceMeasurerFactory.invoke(result, dim2)), thenBy))).getFirst();
        }
        return null;
    }

    @Nullable
    public static final VideoTrack findClosestTrack(@NotNull Collection<? extends VideoTrack> findTrack, int width, int height) {
        Intrinsics.checkNotNullParameter(findTrack, "$this$findTrack");
        // Nothing is matched when the collection is empty or neither target is positive; a zero or
        // negative width or height means that axis is not requested.
        if ((!findTrack.isEmpty()) && (width > 0 || height > 0)) {
            // Distance to the target on each axis, or Integer.MAX_VALUE where that axis can't be compared.
            final class DistanceMapper extends Lambda<Triple<? extends VideoTrack, ? extends Integer, ? extends Integer>>
                    implements Function1<VideoTrack, Triple<? extends VideoTrack, ? extends Integer, ? extends Integer>> {
                DistanceMapper() {
                    super(1);
                }

                @Override
                @NotNull
                public final Triple<VideoTrack, Integer, Integer> invoke(@NotNull VideoTrack track) {
                    Intrinsics.checkNotNullParameter(track, "track");
                    // An axis scores MAX_VALUE when the target or the track lacks a positive value
                    // there, which sorts it after every real distance.
                    int widthDistance = width > 0 && track.getWidth() > 0 ? Math.abs(width - track.getWidth()) : Integer.MAX_VALUE;
                    int heightDistance = height > 0 && track.getHeight() > 0 ? Math.abs(height - track.getHeight()) : Integer.MAX_VALUE;
                    return new Triple<>(track, widthDistance, heightDistance);
                }
            }
            Sequence distances = SequencesKt.map(CollectionsKt.asSequence(findTrack), new DistanceMapper());
            // Closest width first, then closest height, then the larger comparable width and height.
            Comparator byWidthDistance = new Comparator() {
                @Override
                public final int compare(Object left, Object right) {
                    return ComparisonsKt.compareValues((Integer) ((Triple) left).getSecond(), (Integer) ((Triple) right).getSecond());
                }
            };
            Comparator byHeightDistance = new Comparator() {
                @Override
                public final int compare(Object left, Object right) {
                    int compare = byWidthDistance.compare(left, right);
                    return compare != 0 ? compare : ComparisonsKt.compareValues((Integer) ((Triple) left).getThird(), (Integer) ((Triple) right).getThird());
                }
            };
            // Right is compared against left, so larger widths come first. A track whose width
            // distance was MAX_VALUE counts as width 0 here, so it can never outrank a track with
            // a comparable width.
            Comparator byWidthDescending = new Comparator() {
                @Override
                public final int compare(Object left, Object right) {
                    int compare = byHeightDistance.compare(left, right);
                    if (compare != 0) {
                        return compare;
                    }
                    Triple rightTriple = (Triple) right;
                    VideoTrack rightTrack = (VideoTrack) rightTriple.getFirst();
                    boolean rightHasWidth = ((Number) rightTriple.getSecond()).intValue() != Integer.MAX_VALUE;
                    Integer rightWidth = Integer.valueOf(rightHasWidth ? rightTrack.getWidth() : 0);
                    Triple leftTriple = (Triple) left;
                    VideoTrack leftTrack = (VideoTrack) leftTriple.getFirst();
                    return ComparisonsKt.compareValues(rightWidth, ((Number) leftTriple.getSecond()).intValue() != Integer.MAX_VALUE ? Integer.valueOf(leftTrack.getWidth()) : Integer.valueOf(0));
                }
            };
            // Same descending rule for height, reached only when distances and comparable widths
            // all tie; if even this ties, the stable sort keeps collection order.
            Comparator byHeightDescending = new Comparator() {
                @Override
                public final int compare(Object left, Object right) {
                    int compare = byWidthDescending.compare(left, right);
                    if (compare != 0) {
                        return compare;
                    }
                    Triple rightTriple = (Triple) right;
                    VideoTrack rightTrack = (VideoTrack) rightTriple.getFirst();
                    boolean rightHasHeight = ((Number) rightTriple.getThird()).intValue() != Integer.MAX_VALUE;
                    Integer rightHeight = Integer.valueOf(rightHasHeight ? rightTrack.getHeight() : 0);
                    Triple leftTriple = (Triple) left;
                    VideoTrack leftTrack = (VideoTrack) leftTriple.getFirst();
                    return ComparisonsKt.compareValues(rightHeight, ((Number) leftTriple.getThird()).intValue() != Integer.MAX_VALUE ? Integer.valueOf(leftTrack.getHeight()) : Integer.valueOf(0));
                }
            };
            // Take target 1280x720: 3840x0 maps to (2560, MAX) and 0x720 to (MAX, 0). Width
            // distance is compared first, so the 3840-wide track ranks ahead despite the other's
            // exact height match.
            Iterator it = SequencesKt.sortedWith(distances, byHeightDescending).iterator();
            Object match = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                Triple triple = (Triple) next;
                // Skips tracks with neither axis comparable; since those sort last, reaching one
                // means only such tracks remain.
                if ((((Number) triple.getSecond()).intValue() == Integer.MAX_VALUE && ((Number) triple.getThird()).intValue() == Integer.MAX_VALUE) ? false : true) {
                    match = next;
                    break;
                }
            }
            Triple closest = (Triple) match;
            // Null when every track scored MAX_VALUE on both axes, e.g. target width 1280 and
            // height 0 with only tracks of width 0.
            if (closest == null) {
                return null;
            }
            return (VideoTrack) closest.getFirst();
        }
        return null;
    }
}
