/*
 * Row and column value suitable as a hash key, because equals and hashCode both use both fields.
 */
package histogram.stats;

/// Pair of two int values that are compared and hashed together.
public class ClassPair {

        private final int col;
        private final int row;

        public ClassPair(int row, int col) {
            this.row = row;
            this.col = col;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof ClassPair)) {
                return false;
            }

            ClassPair cp = (ClassPair) obj;
            return (this.row == cp.row && this.col == cp.col);
        }

        public final int getCol() {
            return col;
        }

        public final int getRow() {
            return row;
        }

        /**
         * XOR of the two values, so swapped pairs such as (2,5) and (5,2) share hash 7 while
         * staying unequal.
         */
        public final int hashCode() {
            return this.row ^ this.col;
        }

        /**
         * Formats as row(col); for example, row 3 and column 4 give "3(4)".
         */
        public final String toString() {
            return row + "(" + col + ")";
        }

    }
