package app.braderia;

import android.view.View;

import py.l0_2;

import urlinfo.TitleInfo;

import w20.l_2;
import w20.m_2;

/**
 * Receiver of web page state. In DefaultImpls the navigation, refresh, progress, title info and
 * url setters do nothing, so implementers may leave them out.
 */
public interface WebContainer {

    public static final class DefaultImpls {
        public static void setNavigationEnabled(@l_2 WebContainer webContainer, boolean enabled) {
        }

        public static void setRefreshEnabled(@l_2 WebContainer webContainer, boolean enabled) {
        }

        public static void setProgress(@l_2 WebContainer webContainer, int progress) {
        }

        public static void setTitleInfo(@l_2 WebContainer webContainer, @l_2 TitleInfo titleInfo) {
            l0_2.p(titleInfo, "titleInfo");
        }

        public static void setUrl(@l_2 WebContainer webContainer, @l_2 String url) {
            l0_2.p(url, "url");
        }
    }

    void reload();

    void setCustomView(@m_2 View view);

    void setNavigationEnabled(boolean enabled);

    void setProgress(int progress);

    void setRefreshEnabled(boolean enabled);

    void setTitle(@l_2 String title);

    void setTitleInfo(@l_2 TitleInfo titleInfo);

    void setToolbarVisible(boolean visible);

    void setUrl(@l_2 String url);
}
