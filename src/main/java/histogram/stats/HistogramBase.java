/*
 * Base for a ZXing one-dimensional reader. It keeps per-instance count and weight arrays for
 * subclasses, and the getters return those arrays themselves, so callers share their contents. Its
 * static helpers adjust a count at the smallest or largest weight, test a histogram's balance and
 * spread, and pick the first pattern group that matches closely enough.
 */
package histogram.stats;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.oned.OneDReader;

public abstract class HistogramBase extends OneDReader {

    /**
     * A group matches in findMatchingIndex only when its variance is strictly below this value.
     */
    private final static float RATIO_LOW = 0.2f;
    /**
     * Passed to patternMatchVariance as the largest variance allowed for a single element.
     */
    private final static float RATIO_MID = 0.45f;
      /**
       * This and SYMMETRY_MAX bound the share (h0+h1)/(h0+h1+h2+h3) accepted by isRatioInRange.
       */
      private final static float SYMMETRY_MIN = 0.7916667f;
        private final static float SYMMETRY_MAX = 0.89285713f;

    @Deprecated
    protected static int total(int[] histogram) {
        return MathUtils.sum(histogram);
    }

    private final int[] bigCounts = new int[8];
    private final int[] rowBuckets = new int[bigCounts.length / 2];
    private final int[] colBuckets = new int[bigCounts.length / 2];
    private final float[] rowWeights = new float[4];
    private final float[] colWeights = new float[4];

    private final int[] rowCounts = new int[4];

    protected HistogramBase() {}

    /// Decrements values[index], where index is the position of the smallest
    /// element in 'weights'.
    protected final static void decrementSmallest(int[] values, float[] weights) {
        // On ties the earliest index wins, because only a strictly smaller weight moves it. For
        // example, weights {0.3, 0.1, 0.1} decrement values[1]. The weights array must be at least
        // as long as values.
        int index = 0;
        float min = weights[0];

        for (int i = 1; i < values.length; i++) {
            float d = weights[i];

            if (d < min) {
                min = d;
                index = i;
            }
        }

        values[index]--;
    }

        /**
         * Mirrors decrementSmallest: weights {0.2, 0.9, 0.9} increment values[1].
         */
        protected final static void incrementLargest(int[] values, float[] weights) {
        int index = 0;
        float max = weights[0];

        for (int i = 1; i < values.length; i++) {
            float v = weights[i];
            if (v > max) {
                max = v;
                index = i;
            }
        }

            values[index]++;
    }

    // True when the first two entries make up the expected share of the total
    // and no entry reaches ten times the smallest one.
    protected final static boolean isRatioInRange(int[] histogram) {
        // Only the first four entries form the ratio, but the spread check covers every entry. For
        // example, {5,5,1,1} gives 10/12, about 0.833, which is in range, and max 5 < 1*10, so it
        // returns true.
        int a = histogram[0] + histogram[1];
        int b = a + histogram[2] + histogram[3];

        float ratio = (float) a / (float) b;
        if (ratio < SYMMETRY_MIN || ratio > SYMMETRY_MAX) {
            return false;
        }
        else {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int x : histogram) {
                if (x > max) {
                    max = x;
                }

                if (x < min) {
                    min = x;
                }
            }

            if (max < min * 10) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Returns the first group, in order, whose OneDReader.e score is below RATIO_LOW. If no group
     * qualifies, including when the array is empty, NotFoundException.getNotFoundInstance() is thrown.
     */
    protected final static int findMatchingIndex(int[] histogram, int[][] groups) throws NotFoundException {
            for (int i = 0; i < groups.length; i++) {
                // The first group under RATIO_LOW wins, even if a later group would have a lower
                // variance.
                float s = OneDReader.patternMatchVariance(histogram, groups[i], RATIO_MID);

                if (s < RATIO_LOW) {
                    return i;
                }
            }

            throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getBigCounts() {
        return bigCounts;
    }

    protected final int[] getRowCounts() {
        return rowCounts;
    }

    protected final int[] getColBuckets() {
        return colBuckets;
    }

    protected final float[] getColWeights() {
        return colWeights;
    }

    protected final int[] getRowBuckets() {
        return rowBuckets;
    }

    protected final float[] getRowWeights() {
        return rowWeights;
    }
}
