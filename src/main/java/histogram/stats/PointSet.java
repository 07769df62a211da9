package histogram.stats;

import ak.t_2;

// Holds an index, its values and two points that share the same second coordinate.
    public final class PointSet {
        /**
         * values is stored as passed, not copied. Both points get count as their second
         * coordinate.
         */
        public PointSet(int index, int[] values, int firstX, int secondX, int count) {
            this.index = index;
            this.values = values;
                this.pairs = new t_2[] { new t_2(firstX, (float) count), new t_2(secondX, (float) count) };
        }

        /**
         * Only index decides equality and hash; values and points are ignored.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof PointSet)) {
                return false;
            }

            PointSet ps = (PointSet) obj;
            return index == ps.index;
        }

            private final t_2[] pairs;
        private final int[] values;
        private final int index;

        public t_2[] getPairs() {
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
