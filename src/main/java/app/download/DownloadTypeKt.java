package app.download;

import java.util.List;

import app.media.ContentProtection;
import app.media.StreamSource;

/** The download type of a stream: from its content protections, else from its protocol (as DownloadMeta decides it). */
public final class DownloadTypeKt {
    private DownloadTypeKt() {
    }

    public static DownloadType getDownloadType(StreamSource stream) {
        List<ContentProtection> protections = stream.getContentProtections();
        DownloadType type = protections != null ? DownloadTypeResolver.fromContentProtections(protections) : null;
        return type != null ? type : DownloadTypeResolver.fromProtocol(stream.getProtocol());
    }
}
