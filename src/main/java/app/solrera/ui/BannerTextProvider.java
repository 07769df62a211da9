/*
 * Lazily supplies the notification banner's plain description by formatting the banner-description
 * string with the alarm service name. One shared stateless INSTANCE is handed to LazyKt.lazy.
 */
package app.solrera.ui;

import app.ui.util.ResourceUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import go.AppResources;

final class BannerTextProvider extends Lambda<String> implements Function0<String> {
    public static final BannerTextProvider INSTANCE = new BannerTextProvider();

    BannerTextProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        // Each holder's Lazy calls this once, on its first read.
        return ResourceUtil.getFormattedString(AppResources.string.notification_banner_description, ResourceUtil.getString(AppResources.string.alarm_service_name));
    }
}
