/*
 * Identity rests on the index alone: equals and hashCode ignore the values and points, so two sets
 * with the same index collide as duplicates in hash collections.
 */
package histogram.stats;

import com.google.zxing.ResultPoint;

// Holds an index, its values and two points that share the same second coordinate.
    public final class PointSet {
        public PointSet(int index, int[] values, int firstX, int secondX, int count) {
            this.index = index;
            // The array is stored as passed, so later changes by the caller show through
            // getValues.
            this.values = values;
                // Both points use count as y. For example, firstX 3, secondX 9 and count 12 give
                // (3,12) and (9,12).
                this.pairs = new ResultPoint[] { new ResultPoint(firstX, (float) count), new ResultPoint(secondX, (float) count) };
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof PointSet)) {
                return false;
            }

            PointSet ps = (PointSet) obj;
            return index == ps.index;
        }

            private final ResultPoint[] pairs;
        private final int[] values;
        private final int index;

        public ResultPoint[] getPairs() {
            return pairs;
        }

        public int[] getValues() {
            return values;
        }

        public int getIndex() {
            return index;
        }

        public int hashCode()  {
            return this.index;
        }
    }
