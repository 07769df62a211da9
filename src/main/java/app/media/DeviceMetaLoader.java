/*
 * Holds a Media with a filter, a device-meta Single and a target key string, and hands all four to
 * ManifestLoadersKt.access$applyDeviceMeta whenever load is called. The source and params passed
 * to load are only null-checked, so each call works from the constructor's values. The masked
 * constructor supplies defaults for the last three arguments when their mask bits are set.
 */
package app.media;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import lorbetor.DvaSupportKt;
import org.jetbrains.annotations.NotNull;

public final class DeviceMetaLoader implements MediaLoader {

    private final Media media;
    private final Function1<Media, Boolean> filter;
    private final Single<String> deviceMetaProvider;
    private final String targetExtraKey;

    public DeviceMetaLoader(@NotNull Media media, @NotNull Function1<? super Media, Boolean> filter, @NotNull Single<String> deviceMetaProvider, @NotNull String targetExtraKey) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(deviceMetaProvider, "deviceMetaProvider");
        Intrinsics.checkNotNullParameter(targetExtraKey, "targetExtraKey");
        this.media = media;
        this.filter = (Function1<Media, Boolean>)filter;
        this.deviceMetaProvider = deviceMetaProvider;
        this.targetExtraKey = targetExtraKey;
    }

    @Override
    @NotNull
    public Single<Media> load(@NotNull MediaSource source, @NotNull LoadParams param) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        Media media = this.media;
        Function1 filter = this.filter;
        Single deviceMetaProvider = this.deviceMetaProvider;
        String targetExtraKey = this.targetExtraKey;
        // The result comes entirely from that helper; this class adds no mapping or error handling
        // of its own.
        Single ret = ManifestLoadersKt.access$applyDeviceMeta(media, filter, deviceMetaProvider, targetExtraKey);
        return ret;
    }

    // Applies the default values of the arguments flagged in mask.
    public DeviceMetaLoader(Media media, Function1 filter, Single deviceMetaProvider, String targetExtraKey, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 8 match the second, third and fourth arguments. Bit 1 (media) has no
        // default, so media is always taken as given.
        if ((mask & 2) != 0) {
            // By default the given media is checked, whatever media is passed in.
            filter = new Function1<Media, Boolean>() {
                @Override
                public Boolean invoke(@NotNull Media it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return DvaSupportKt.isDvaSupported(media.getFeatures(), media.getMediaDimension());
                }
            };
        }

        if ((mask & 4) != 0) {
            // Calls findCurrentDeviceMeta with its defaults once, here at construction, rather
            // than on each load.
            deviceMetaProvider = DvaSupportKt.findCurrentDeviceMeta$default(null, 1, null);
        }

        if ((mask & 8) != 0) {
            targetExtraKey = "extra_dva_meta_key";
        }

        this.media = media; this.filter = filter; this.deviceMetaProvider = deviceMetaProvider; this.targetExtraKey = targetExtraKey;
    }

}
