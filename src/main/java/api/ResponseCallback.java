package api;

import py.l0_2;

import calredex.viewer.model.UserResult;

import config.ViewerConfig;

import w20.l_2;
import w20.m_2;

public interface ResponseCallback {

    void onStart();

    void onFinish();

    void onStream(@l_2 ViewerConfig response);

    void onMeta(@l_2 UserResult response);

    void onError2(@m_2 Throwable error);

    /**
     * Only onError2, onStream and onMeta have defaults; implementers must always supply onStart
     * and onFinish.
     */
    final class DefaultImpls {

        /**
         * The error may be null and is ignored here.
         */
        public static void onError2(@l_2 ResponseCallback callback, @m_2 Throwable error) {
        }

        public static void onStream(@l_2 ResponseCallback callback, @l_2 ViewerConfig response) {
            l0_2.p(response, "response");
        }

        public static void onMeta(@l_2 ResponseCallback callback, @l_2 UserResult response) {
            l0_2.p(response, "response");
        }
    }

}
