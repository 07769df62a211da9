package api;

import org.jetbrains.annotations.NotNull;

public interface Releasable {

    void open();

    /**
     * 해제합니다.
     */
    void release();

    final class DefaultImpls {

        /**
         * The default open does nothing, so implementers need only supply release.
         */
        public static void open(@NotNull Releasable releasable) {

        }

        /** The default release has nothing to let go of. */
        public static void release(@NotNull Releasable releasable) {
        }
    }

}
