package api;

import w20.l_2;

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
        public static void open(@l_2 Releasable releasable) {

        }
    }

}
