package app.download;

import java.util.Collection;

import app.media.ContentProtection;
import app.media.DrmSystem;
import app.media.StreamType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The download type of a media (DownloadMeta): its content protections decide first, then the
 * protocol of its URI. The cases follow ProtocolSwitchMap's tables.
 */
public final class DownloadTypeResolver {
    private DownloadTypeResolver() {
    }

    /** The first protection with a downloadable DRM system decides: NCG -> NCG, SECURE_VOD -> SHLS; else null. */
    @Nullable
    public static DownloadType fromContentProtections(@NotNull Collection<ContentProtection> contentProtections) {
        for (ContentProtection protection : contentProtections) {
            DrmSystem system = protection.getProtectionSystem();
            if (system == null) {
                continue;
            }
            switch (ProtocolSwitchMap.$SwitchMap$app$media$DrmScheme[system.ordinal()]) {
                case 1:
                    return DownloadType.NCG;
                case 2:
                    return DownloadType.SHLS;
                default:
                    break;
            }
        }
        return null;
    }

    /** HLS and DASH download as themselves; files, progressive and anything else progressively. */
    @NotNull
    public static DownloadType fromProtocol(@NotNull StreamType protocol) {
        switch (ProtocolSwitchMap.$SwitchMap$app$media$StreamProtocol[protocol.ordinal()]) {
            case 3:
                return DownloadType.HLS;
            case 4:
                return DownloadType.DASH;
            default:
                return DownloadType.PROGRESSIVE;
        }
    }
}
