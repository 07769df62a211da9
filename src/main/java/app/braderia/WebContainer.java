package app.braderia;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import urlinfo.TitleInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receiver of web page state. In DefaultImpls the navigation, refresh, progress, title info and
 * url setters do nothing, so implementers may leave them out.
 */
public interface WebContainer {

    public static final class DefaultImpls {
        public static void setNavigationEnabled(@NotNull WebContainer webContainer, boolean enabled) {
        }

        public static void setRefreshEnabled(@NotNull WebContainer webContainer, boolean enabled) {
        }

        public static void setProgress(@NotNull WebContainer webContainer, int progress) {
        }

        public static void setTitleInfo(@NotNull WebContainer webContainer, @NotNull TitleInfo titleInfo) {
            Intrinsics.checkNotNullParameter(titleInfo, "titleInfo");
        }

        public static void setUrl(@NotNull WebContainer webContainer, @NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
        }

        public static void setRefreshRequired(@NotNull WebContainer webContainer, boolean required) {
        }
    }

    void reload();

    void setCustomView(@Nullable View view);

    void setNavigationEnabled(boolean enabled);

    void setProgress(int progress);

    void setRefreshEnabled(boolean enabled);

    void setTitle(@NotNull String title);

    void setTitleInfo(@NotNull TitleInfo titleInfo);

    void setToolbarVisible(boolean visible);

    void setUrl(@NotNull String url);

    /** A page of the modal (the product/coupon modal pager) closes the modal; nothing by default. */
    default void dismissModal() {
    }

    /** The modal web view asks for a refresh (its page matched a refresh target); like the setters above, nothing by default. */
    default void setRefreshRequired(boolean required) {
        DefaultImpls.setRefreshRequired(this, required);
    }
}
