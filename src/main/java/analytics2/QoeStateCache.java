/*
 * Keeps per-id QoE bookkeeping in one process-wide LRU cache: instance is the only QoeStateCache
 * because the constructor is private, and get on an unknown id builds and stores a fresh QoeState
 * through create. Each QoeState is a mutable record of two sent flags, two order counters and an
 * optional QoeSnapshot, changed in place through its setters, so every caller using the same id
 * shares one entry until it is evicted.
 */
package analytics2;

import androidx.collection.LruCache;

import com.naver.prismplayer.analytics.qoe.QoeSnapshot;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QoeStateCache extends LruCache<String, QoeStateCache.QoeState> {
    @NotNull
    public static final QoeStateCache instance = new QoeStateCache();

    @Nullable
    @Override
    protected QoeState create(@NotNull String id) {
        return new QoeState();
    }

    private QoeStateCache() {
        // With LruCache's default size of one per entry, the cache keeps the 1000 most recently
        // used ids; an evicted id comes back as a fresh state with both flags cleared and both
        // counters at zero.
        super(1000);
    }

    public static final class QoeState {
        private boolean isPcSent;
        private boolean isPtSent;
        private int qoeLogOrder;
        private int qoeMediaLogOrder;
        @Nullable
        private QoeSnapshot qoeSnapshot;

        public QoeState() {
            // Fresh state: both flags false, both counters 0 and no snapshot.
            this(false, false, 0, 0, null);
        }

        /**
         * The fourth argument, qoeHeavyLogOrder, is stored as qoeMediaLogOrder.
         */
        public QoeState(boolean isPcSent, boolean isPtSent, int qoeLogOrder, int qoeHeavyLogOrder, @Nullable QoeSnapshot qoeSnapshot) {
            this.isPcSent = isPcSent;
            this.isPtSent = isPtSent;
            this.qoeLogOrder = qoeLogOrder;
            this.qoeMediaLogOrder = qoeHeavyLogOrder;
            this.qoeSnapshot = qoeSnapshot;
        }

        public final boolean isPcSent() {
            return this.isPcSent;
        }

        public final boolean isPtSent() {
            return this.isPtSent;
        }

        public final int getQoeLogOrder() {
            return this.qoeLogOrder;
        }

        public final int getQoeMediaLogOrder() {
            return this.qoeMediaLogOrder;
        }

        @Nullable
        public final QoeSnapshot getQoeSnapshot() {
            return this.qoeSnapshot;
        }

        /**
         * Value equality over all five fields, with the snapshot compared null-safely.
         */
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof QoeState) {
                    QoeState other = (QoeState)o;
                    if (this.isPcSent == other.isPcSent && this.isPtSent == other.isPtSent && this.qoeLogOrder == other.qoeLogOrder && this.qoeMediaLogOrder == other.qoeMediaLogOrder && Intrinsics.areEqual(this.qoeSnapshot, other.qoeSnapshot)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @NotNull
        public final QoeState copy(boolean isPcSent, boolean isPtSent, int qoeLogOrder, int qoeHeavyLogOrder, @Nullable QoeSnapshot qoeSnapshot) {
            return new QoeState(isPcSent, isPtSent, qoeLogOrder, qoeHeavyLogOrder, qoeSnapshot);
        }

        /**
         * Returns the same field as getQoeLogOrder; getMediaLogOrder, getSnapshot and the two Flag
         * getters below likewise mirror earlier getters.
         */
        public final int getLogOrder() {
            return this.qoeLogOrder;
        }

        public int hashCode() {
            // Example: isPcSent true with everything else false, 0 or null runs 31, 961, 29791,
            // 923521, then adds 0 for the snapshot. Because every field has a setter, the hash
            // changes after any mutation.
            int result = (this.isPcSent ? 1 : 0) * 31;
            result = (result + (this.isPtSent ? 1 : 0)) * 31;
            result = (result + this.qoeLogOrder) * 31;
            result = (result + this.qoeMediaLogOrder) * 31;
            QoeSnapshot snapshot = this.qoeSnapshot;
            return result + (snapshot != null ? snapshot.hashCode() : 0);
        }

        public final int getMediaLogOrder() {
            return this.qoeMediaLogOrder;
        }

        @Nullable
        public final QoeSnapshot getSnapshot() {
            return this.qoeSnapshot;
        }

        public final boolean isPcSentFlag() {
            return this.isPcSent;
        }

        public final boolean isPtSentFlag() {
            return this.isPtSent;
        }

        /** [isPcSent] under the play count's property name (pcSent). */
        public final boolean getPcSent() {
            return this.isPcSent;
        }

        public final void setPcSent(boolean isPcSent) {
            this.isPcSent = isPcSent;
        }

        public final void setPtSent(boolean isPtSent) {
            this.isPtSent = isPtSent;
        }

        public final void setQoeLogOrder(int qoeLogOrder) {
            this.qoeLogOrder = qoeLogOrder;
        }

        public final void setQoeMediaLogOrder(int qoeMediaLogOrder) {
            this.qoeMediaLogOrder = qoeMediaLogOrder;
        }

        public final void setQoeSnapshot(@Nullable QoeSnapshot qoeSnapshot) {
            this.qoeSnapshot = qoeSnapshot;
        }

        @NotNull
        public String toString() {
            // The text starts with "Item(" and lists the fields in declaration order.
            return "Item(isPcSent=" + this.isPcSent + ", isPtSent=" + this.isPtSent + ", qoeLogOrder=" + this.qoeLogOrder + ", qoeMediaLogOrder=" + this.qoeMediaLogOrder + ", qoeSnapshot=" + this.qoeSnapshot + ')';
        }
    }
}
